// Stands in for an internal part of Google's measurement SDK (play-services-measurement,
// obfuscated, not public API): the service's log with its error channel.
package analytics;

import android.util.Log;

public final class LogContext {
    public final Channel errorChannel = new Channel(Log.ERROR);

    /** One level of the log. */
    public static final class Channel {
        public final int priority;

        public Channel(int priority) {
            this.priority = priority;
        }

        public final void log(String tag, String message) {
            Log.println(priority, "FA", tag + ": " + message);
        }
    }
}
