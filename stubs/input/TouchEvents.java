// Stand-in for Airship's layout view helpers (com.urbanairship.android.layout.util, not served): the
// check whether a touch event ends the gesture, under the package and name the app's files use.
package input;

import android.view.MotionEvent;

public final class TouchEvents {
    private TouchEvents() {
    }

    public static boolean isActionUp(MotionEvent event) {
        return event.getActionMasked() == MotionEvent.ACTION_UP;
    }
}
