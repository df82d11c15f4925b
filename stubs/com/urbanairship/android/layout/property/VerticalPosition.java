// Stand-in for Airship (com.urbanairship, not served): the vertical placements of its layout engine.
package com.urbanairship.android.layout.property;

public enum VerticalPosition {
    TOP,
    BOTTOM,
    CENTER
}
