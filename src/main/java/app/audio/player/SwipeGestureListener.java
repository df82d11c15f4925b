/*
 * Turns fling gestures into vertical swipe callbacks. The start and end points give an angle in
 * degrees, the angle picks one of four directions, and only Up or Down with enough vertical speed
 * run the matching action. Actions come from the constructor, where mask bits can replace either
 * one with a default.
 */
package app.audio.player;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.lifecycle.m1_2;

import ch.nzz.vamp.audio.SwipeDetector;

import kotlin.jvm.functions.Function0;

import util.DisplayUtils;

import kotlin.jvm.internal.Intrinsics;

public final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final Function0 onSwipeDown;

    public final Function0 onSwipeUp;

    public final float minVelocity;

    /**
     * Bit 1 replaces the down action and bit 2 the up action, so a mask of 3 uses both defaults
     * and 0 keeps both arguments.
     */
    public SwipeGestureListener(Function0 swipeDownAction, Function0 swipeUpAction, int defaultsMask) {
        super();
        Function0 swipeUp = swipeUpAction;
        Function0 swipeDown = swipeDownAction;
        // bits of the mask select the default actions instead of the given ones
        if ((defaultsMask & 1) != 0) {
            swipeDown = m1_2.e0;
        }
        if ((defaultsMask & 2) != 0) {
            swipeUp = m1_2.f0;
        }
        Intrinsics.checkNotNullParameter(swipeDown, "onSwipeDown");
        Intrinsics.checkNotNullParameter(swipeUp, "onSwipeUp");
        this.onSwipeDown = swipeDown;
        this.onSwipeUp = swipeUp;
        // Threshold in dp; fling speed is converted from pixels before the comparison.
        this.minVelocity = 120.0F;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        Intrinsics.checkNotNullParameter(e1, "e1");
        Intrinsics.checkNotNullParameter(e2, "e2");
        float startX = e1.getX();
        float startY = e1.getY();
        float endX = e2.getX();
        // swipe angle in degrees: 0 points right, 90 points up
        double radians = Math.atan2(startY - e2.getY(), endX - startX) + 3.141592653589793;
        double halfTurn = 180;
        // Example: moving straight up with startY minus endY of 100 and no x change gives an atan2
        // of 90°, plus 180 twice is 450, mod 360 is 90, so Up; moving down gives -90 + 360 = 270,
        // so Down.
        double angle = (radians * halfTurn / 3.141592653589793 + halfTurn) % 360;
        SwipeDetector.SwipeDirection.Companion.getClass();
        SwipeDetector.SwipeDirection direction;
        // Ranges are half-open: 45 to 135 is Up, 0 to 45 and 315 to 360 Right, 225 to 315 Down,
        // and the rest, 135 to 225, Left.
        if (AngleRange.inRange(angle, 45.0F, 135.0F)) {
            direction = SwipeDetector.SwipeDirection.Up;
        } else if (!AngleRange.inRange(angle, 0.0F, 45.0F) && !AngleRange.inRange(angle, 315.0F, 360.0F)) {
            if (AngleRange.inRange(angle, 225.0F, 315.0F)) {
                direction = SwipeDetector.SwipeDirection.Down;
            } else {
                direction = SwipeDetector.SwipeDirection.Left;
            }
        } else {
            direction = SwipeDetector.SwipeDirection.Right;
        }
        // Only vertical speed counts, with the sign dropped and truncated to whole pixels per
        // second.
        int velocity = (int) Math.abs(velocityY);
        SwipeDetector.SwipeDirection down = SwipeDetector.SwipeDirection.Down;
        float minVelocity = this.minVelocity;
        if (direction == down && DisplayUtils.pxToDp(velocity) > minVelocity) {
            onSwipeDown.invoke();
        }
        if (direction == SwipeDetector.SwipeDirection.Up && DisplayUtils.pxToDp(velocity) > minVelocity) {
            onSwipeUp.invoke();
        }
        // Returns true for every fling, including sideways and slow ones, so the event counts as
        // handled.
        return true;
    }
}
