// Stand-in for Airship's logger (com.urbanairship.UALog, not served), under the shortened name the
// shared adapter (app/dispatch/PayloadAdapter) uses: g logs a debug message.
package jg;

import android.util.Log;

public final class Logger2 {
    private Logger2() {
    }

    public static void g(String format, Object... args) {
        Log.d("UALib", String.format(format, args));
    }
}
