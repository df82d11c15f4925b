/*
 * Routes touch events on a view into a GestureDetector. The action code fixed at construction
 * decides what onTouch reports back to the view system.
 */
package app.audio.player;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import ch.nzz.vamp.audio.MediaPlayerSmallFragment;

public final class GestureTouchListener implements View.OnTouchListener {
    public final GestureDetector gestureDetector;
    public final int action;

    public GestureTouchListener(GestureDetector gestureDetector, int action) {
        this.action = action;
        this.gestureDetector = gestureDetector;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int action = this.action;
        GestureDetector gestureDetector = this.gestureDetector;
        // Code 0 reports every event as consumed. Code 1 feeds the detector but returns false, so
        // the event is treated as not consumed. Any other code returns whatever the detector
        // itself reports.
        switch (action) {
            case 0:
                int initialValue = AudioPlayerBigFragment.INITIAL_INDEX;
                gestureDetector.onTouchEvent(motionEvent);
                return true;
            case 1:
                int initialValue2 = AudioPlayerBigFragment.INITIAL_INDEX;
                gestureDetector.onTouchEvent(motionEvent);
                return false;
        }
        int initialValue3 = MediaPlayerSmallFragment.initialValue;
        return gestureDetector.onTouchEvent(motionEvent);
    }
}
