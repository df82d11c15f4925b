// Stand-in for Airship (com.urbanairship, not served): the orientations (screen and direction) of its layout engine.
package com.urbanairship.android.layout.property;

public enum Orientation {
    PORTRAIT,
    LANDSCAPE,
    TOP_BOTTOM,
    BOTTOM_TOP,
    LEFT_RIGHT,
    RIGHT_LEFT
}
