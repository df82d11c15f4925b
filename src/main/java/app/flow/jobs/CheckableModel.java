/*
 * Serves as the base of the switch and checkbox models, fixing the toggle type and the style at
 * construction.
 */
package app.flow.jobs;

import com.urbanairship.android.layout.property.ToggleType;

/**
 * The model of a checkable view of an in-app layout: whether it shows as a switch or a checkbox,
 * the style for that (a SwitchSpec or a ClickListener checkbox style), and the view state listener
 * its view registers.
 */
public abstract class CheckableModel {
    public final ToggleType toggleType;
    /**
     * Untyped because it holds one of two style types.
     */
    public final Object style;
    /**
     * Not final and not set by the constructor, so it stays null until a view assigns its
     * listener.
     */
    public VisibilityTarget visibilityTarget;

    protected CheckableModel(ToggleType toggleType, Object style) {
        this.toggleType = toggleType;
        this.style = style;
    }
}
