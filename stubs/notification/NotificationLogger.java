// Stands in for Airship's logger (com.urbanairship.UALog, not served) at verbose level.
package notification;

import android.util.Log;

public final class NotificationLogger {
    private NotificationLogger() {
    }

    public static void log(String format, Object... args) {
        Log.v("UALib", String.format(format, args));
    }
}
