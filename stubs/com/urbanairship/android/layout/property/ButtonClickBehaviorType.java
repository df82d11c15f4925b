// Stand-in for Airship (com.urbanairship, not served): what a button click does of its layout engine.
package com.urbanairship.android.layout.property;

public enum ButtonClickBehaviorType {
    FORM_SUBMIT,
    PAGER_NEXT,
    PAGER_PREVIOUS,
    DISMISS,
    CANCEL
}
