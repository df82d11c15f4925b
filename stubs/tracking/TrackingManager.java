// Stand-in for facebook-core's automatic event logging switch (AutomaticAnalyticsLogger / IAP
// tracking, not public API), under the name the shared dispatcher (app/dispatch/Dispatcher) uses.
package tracking;

import java.util.concurrent.atomic.AtomicBoolean;

public final class TrackingManager {
    public static final AtomicBoolean enabled = new AtomicBoolean(false);
    public static volatile boolean tracking;

    private TrackingManager() {
    }

    /** Starts tracking once it is enabled. */
    public static void startTracking() {
        if (enabled.get()) {
            tracking = true;
        }
    }
}
