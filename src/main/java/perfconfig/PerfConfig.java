// Stand-in for firebase-perf (not served): its FirebasePerformance entry object, under the
// shortened name the app's PerformanceTrace uses. It is kept under src/main/java, not stubs/,
// because its logger is the app's own copy of the library's logger (app/perf/PerfLogger).
package perfconfig;

import app.perf.PerfLogger;

/** The performance component that FirebaseApp hands out (see PerfConfigRegistrar). */
public final class PerfConfig {
    /**
     * Fetched once when the class initializes, so every instance the registrar creates shares this
     * logger.
     */
    public static final PerfLogger logger = PerfLogger.getInstance();
}
