// Stand-in for Airship (com.urbanairship, not served): the kinds of score input of its layout engine.
package com.urbanairship.android.layout.property;

public enum ScoreType {
    NUMBER_RANGE
}
