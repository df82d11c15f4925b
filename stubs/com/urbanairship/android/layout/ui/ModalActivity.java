// Stand-in for Airship (com.urbanairship, not served): the activity of a modal layout. h(...) is its
// close step (under the shortened name the code uses): it stops the display timer and marks the
// layout as dismissed from outside, before the caller finishes the activity.
package com.urbanairship.android.layout.ui;

import android.app.Activity;

public class ModalActivity extends Activity {
    private final DisplayTimer displayTimer = new DisplayTimer();
    private boolean dismissed;

    @Override
    protected void onResume() {
        super.onResume();
        displayTimer.b();
    }

    @Override
    protected void onPause() {
        super.onPause();
        displayTimer.c();
    }

    public static void h(ModalActivity activity) {
        activity.displayTimer.c();
        activity.dismissed = true;
    }

    public DisplayTimer getDisplayTimer() {
        return displayTimer;
    }

    public boolean isDismissed() {
        return dismissed;
    }
}
