package app.view.binding;

/**
 * The icon a checkable widget of an in-app layout shows for one state.
 */
public final class FlowListenerAdapter {
    public final int iconResId;

    public FlowListenerAdapter(int iconResId) {
        this.iconResId = iconResId;
    }
}
