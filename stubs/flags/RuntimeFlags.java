// Stand-in for a facebook-core instrumentation flag (not public API), under the name the shared
// dispatcher (app/dispatch/Dispatcher) sets.
package flags;

public final class RuntimeFlags {
    public static volatile boolean crashShieldEnabled;

    private RuntimeFlags() {
    }
}
