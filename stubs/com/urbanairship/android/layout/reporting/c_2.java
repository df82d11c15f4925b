// Stand-in for Airship (com.urbanairship, not served): the display timer a layout's reports read,
// under the shortened name the code uses; a() is how long the layout has been shown, in ms.
package com.urbanairship.android.layout.reporting;

import android.os.SystemClock;

public final class c_2 {
    private final long shownAt = SystemClock.elapsedRealtime();

    public long a() {
        return SystemClock.elapsedRealtime() - shownAt;
    }
}
