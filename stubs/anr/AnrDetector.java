// Stand-in for facebook-core's ANRDetector (com.facebook.internal.instrument.anrreport, not public
// API), under the name the shared dispatcher (app/dispatch/Dispatcher) schedules.
package anr;

import android.os.Looper;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class AnrDetector {
    public static final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    public static volatile long lastCheck;

    /** Notes when the main thread was last checked. */
    public static final Runnable checkTask = () -> {
        if (Looper.getMainLooper() != null) {
            lastCheck = System.currentTimeMillis();
        }
    };

    private AnrDetector() {
    }
}
