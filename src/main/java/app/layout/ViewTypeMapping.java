/*
 * Builds, once at class load, a table from ViewType ordinals to fixed case numbers 1 to 23, so
 * switch code does not depend on the enum's declaration order.
 */
package app.layout;

import com.urbanairship.android.layout.property.ViewType;

// Maps each ViewType ordinal to its branch number in switches over ViewType.
public abstract class ViewTypeMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The array is sized by the enum's length, so any ordinal is a valid index. Constants not
        // assigned below stay 0, which matches no case label and falls to the default branch.
        int[] mapping = new int[ViewType.values().length];
        // For example, a switch on ViewType.CONTAINER reads mapping[CONTAINER.ordinal()] and gets
        // 1, its first case.
        mapping[ViewType.CONTAINER.ordinal()] = 1;
        mapping[ViewType.LINEAR_LAYOUT.ordinal()] = 2;
        mapping[ViewType.SCROLL_LAYOUT.ordinal()] = 3;
        mapping[ViewType.EMPTY_VIEW.ordinal()] = 4;
        mapping[ViewType.WEB_VIEW.ordinal()] = 5;
        mapping[ViewType.MEDIA.ordinal()] = 6;
        mapping[ViewType.LABEL.ordinal()] = 7;
        mapping[ViewType.LABEL_BUTTON.ordinal()] = 8;
        mapping[ViewType.IMAGE_BUTTON.ordinal()] = 9;
        mapping[ViewType.PAGER_CONTROLLER.ordinal()] = 10;
        mapping[ViewType.PAGER.ordinal()] = 11;
        mapping[ViewType.PAGER_INDICATOR.ordinal()] = 12;
        mapping[ViewType.FORM_CONTROLLER.ordinal()] = 13;
        mapping[ViewType.NPS_FORM_CONTROLLER.ordinal()] = 14;
        mapping[ViewType.CHECKBOX_CONTROLLER.ordinal()] = 15;
        mapping[ViewType.CHECKBOX.ordinal()] = 16;
        mapping[ViewType.TOGGLE.ordinal()] = 17;
        mapping[ViewType.RADIO_INPUT_CONTROLLER.ordinal()] = 18;
        mapping[ViewType.RADIO_INPUT.ordinal()] = 19;
        mapping[ViewType.TEXT_INPUT.ordinal()] = 20;
        mapping[ViewType.SCORE.ordinal()] = 21;
        mapping[ViewType.STATE_CONTROLLER.ordinal()] = 22;
        mapping[ViewType.UNKNOWN.ordinal()] = 23;
        $EnumSwitchMapping$0 = mapping;
    }
}
