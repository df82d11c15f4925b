// Stand-in for facebook-core's automatic setup (not public API), under the name the shared
// dispatcher (app/dispatch/Dispatcher) names it by.
package setup;

public final class AutoSetup {
    public static volatile boolean started;

    private AutoSetup() {
    }
}
