// Stand-in for facebook-core's InstrumentManager start (com.facebook.internal.instrument, not public
// API), under the name the shared dispatcher (app/dispatch/Dispatcher) calls.
package internal;

public final class InstrumentSetup {
    public static volatile boolean initialized;

    private InstrumentSetup() {
    }

    public static void initialize() {
        // Only sets the flag; enables no handlers.
        initialized = true;
    }
}
