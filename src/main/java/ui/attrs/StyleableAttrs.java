/*
 * Groups attribute id arrays under widget names. Each array is in ascending order, and anything
 * that reads attributes by position within an array depends on that order, so reordering or
 * inserting ids shifts those positions.
 */
package ui.attrs;

public abstract class StyleableAttrs {
    public static final int[] TOOLBAR_ATTRS = {
            16842960, 2130968974, 2130969042, 2130969053, 2130969303, 2130969607, 2130969608,
            2130969609, 2130969610, 2130969611, 2130969661
    };

    public static final int[] MATERIAL_BUTTON_ATTRS = {
            16842755, 16843245, 2130968638, 2130969518
    };

    public static final int[] SWITCH_MATERIAL_ATTRS = {
            16844014, 2130968578, 2130969463, 2130969978
    };

    public static final int[] CHIP_ATTRS = {
            2130969753
    };

    public static final int[] FLOATING_ACTION_BUTTON_ATTRS = {
            16842753, 16842960, 2130969668
    };
}
