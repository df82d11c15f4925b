// Stand-in for Airship (com.urbanairship, not served): counts how long a layout has been shown;
// b() resumes counting, c() pauses it.
package com.urbanairship.android.layout.ui;

import android.os.SystemClock;

public final class DisplayTimer {
    private long resumeTime;
    private long displayTime;

    public void b() {
        if (resumeTime == 0) {
            resumeTime = SystemClock.elapsedRealtime();
        }
    }

    public void c() {
        if (resumeTime != 0) {
            displayTime += SystemClock.elapsedRealtime() - resumeTime;
            resumeTime = 0;
        }
    }

    public long getTime() {
        return resumeTime == 0 ? displayTime : displayTime + SystemClock.elapsedRealtime() - resumeTime;
    }
}
