// Stand-in for a facebook-core instrumentation feature (not public API), under the name the shared
// dispatcher (app/dispatch/Dispatcher) names it by.
package hooks;

public final class HookFeature {
    private HookFeature() {
    }
}
