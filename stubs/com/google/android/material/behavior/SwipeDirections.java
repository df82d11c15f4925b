// Stands in for the package-private swipeDirection field of Material's SwipeDismissBehavior,
// which no public API reads; it lives in the behaviour's package so it may read the field.
package com.google.android.material.behavior;

public final class SwipeDirections {
    private SwipeDirections() {
    }

    public static int of(SwipeDismissBehavior behavior) {
        return behavior.swipeDirection;
    }
}
