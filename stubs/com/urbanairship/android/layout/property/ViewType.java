// Stand-in for Airship (com.urbanairship, not served): the view types of its layout engine.
package com.urbanairship.android.layout.property;

public enum ViewType {
    CONTAINER,
    LINEAR_LAYOUT,
    SCROLL_LAYOUT,
    EMPTY_VIEW,
    WEB_VIEW,
    MEDIA,
    LABEL,
    LABEL_BUTTON,
    IMAGE_BUTTON,
    PAGER_CONTROLLER,
    PAGER,
    PAGER_INDICATOR,
    FORM_CONTROLLER,
    NPS_FORM_CONTROLLER,
    CHECKBOX_CONTROLLER,
    CHECKBOX,
    TOGGLE,
    RADIO_INPUT_CONTROLLER,
    RADIO_INPUT,
    TEXT_INPUT,
    SCORE,
    STATE_CONTROLLER,
    UNKNOWN;

    /** The type named by a layout's JSON "type" value (the lower-case name); UNKNOWN for others. */
    public static ViewType from(String value) {
        for (ViewType type : values()) {
            if (type.name().toLowerCase(java.util.Locale.ROOT).equals(value)) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
