// Stand-in for facebook-core's Logger (com.facebook.internal), under the name the shared dispatcher
// (app/dispatch/Dispatcher) calls: logs a formatted message for a behavior.
package internal;

import android.util.Log;

import com.facebook.LoggingBehavior;

public final class SdkLogger {
    private SdkLogger() {
    }

    public static void log(LoggingBehavior behavior, String tag, String format, Object... args) {
        // Always logs; facebook-core logs only enabled behaviors.
        Log.d("FacebookSDK." + tag, "[" + behavior + "] " + String.format(format, args));
    }
}
