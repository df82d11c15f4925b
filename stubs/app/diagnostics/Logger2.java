// Stand-in for Airship (com.urbanairship, not served): its logger (UALog) as the layout code
// reaches it, writing verbose messages to Android's log under the SDK's tag.
package app.diagnostics;

import android.util.Log;

public final class Logger2 {
    private static final String TAG = "UALib";

    private Logger2() {
    }

    public static void verbose(String message, Object... args) {
        Log.v(TAG, args.length == 0 ? message : String.format(message, args));
    }
}
