// Stands in for an internal part of Google's measurement SDK (play-services-measurement,
// obfuscated, not public API): the service's logger, which holds the log once it is set up.
package analytics;

public final class ServiceLogger {
    public LogContext logContext;

    public ServiceLogger(LogContext logContext) {
        this.logContext = logContext;
    }

    /** Throws when the part was not created. */
    public static void checkInitialized(Object part) {
        if (part == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
