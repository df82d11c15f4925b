// Stand-in for firebase-perf (not served): its AppStateMonitor (com.google.firebase.perf.
// application), under the shortened name the app's PerformanceTrace uses. Plain stand-in.
package clock;

/**
 * Unlike firebase-perf's AppStateMonitor, this tracks no app state.
 */
public final class ClockProvider {
    private static final ClockProvider instance = new ClockProvider();

    private ClockProvider() {
    }

    public static ClockProvider get() {
        return instance;
    }
}
