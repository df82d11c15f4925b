// Stand-in for Airship (com.urbanairship, not served): how an in-app message ended.
package com.urbanairship.iam;

public final class ResolutionInfo {
    public static final String BUTTON_CLICK = "button_click";
    public static final String USER_DISMISSED = "user_dismissed";

    private final String type;
    private final ButtonInfo buttonInfo;

    private ResolutionInfo(String type, ButtonInfo buttonInfo) {
        this.type = type;
        this.buttonInfo = buttonInfo;
    }

    public static ResolutionInfo buttonPressed(ButtonInfo buttonInfo) {
        return new ResolutionInfo(BUTTON_CLICK, buttonInfo);
    }

    /**
     * Only this and buttonPressed exist here, while Airship also has timedOut and messageClick
     * resolutions.
     */
    public static ResolutionInfo dismissed() {
        return new ResolutionInfo(USER_DISMISSED, null);
    }

    public String getType() {
        return type;
    }

    public ButtonInfo getButtonInfo() {
        return buttonInfo;
    }
}
