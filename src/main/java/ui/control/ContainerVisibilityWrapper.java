/*
 * Adapts a RatingView to VisibilityControl. Showing maps true to VISIBLE and false to GONE.
 * Enabling records the flag in childrenEnabled and applies it to each current child rather than to
 * the container itself.
 */
package ui.control;

import app.flow.jobs.VisibilityControl;

public final class ContainerVisibilityWrapper implements VisibilityControl {

    @Override public void setVisible(boolean visible) {

        int visibility = visible ? RatingView.VISIBLE : RatingView.GONE;

        wrapped.setVisibility(visibility);
    }

    @Override public void setEnabled(boolean enabled) {

        RatingView wrapped = this.wrapped;
        wrapped.childrenEnabled = enabled;
        // Propagate the state to every child view
        int childCount = wrapped.getChildCount();
        for (int i = 0; i < childCount; i++) {
            wrapped.getChildAt(i).setEnabled(enabled);
        }
    }

    public final RatingView wrapped;

    public ContainerVisibilityWrapper(RatingView wrapped) {
        this.wrapped = wrapped;
    }
}
