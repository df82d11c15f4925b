// Stand-in for Airship (com.urbanairship, not served): the kinds of toggle of its layout engine.
package com.urbanairship.android.layout.property;

public enum ToggleType {
    SWITCH,
    CHECKBOX
}
