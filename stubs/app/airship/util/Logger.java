// Stand-in for Airship (com.urbanairship, not served): its logger (Logger/UALog), which writes to
// Android's log under the SDK's tag.
package app.airship.util;

import android.util.Log;

public final class Logger {
    private static final String TAG = "UALib";

    private Logger() {
    }

    public static void error(Throwable throwable, String message, Object... args) {
        Log.e(TAG, args.length == 0 ? message : String.format(message, args), throwable);
    }
}
