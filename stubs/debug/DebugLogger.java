// Stands in for the internal logger of Play billing (com.android.billingclient) that the
// acknowledge code inlined from the library calls: a warning to the Android log.
package debug;

import android.util.Log;

public final class DebugLogger {

    private DebugLogger() {
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
