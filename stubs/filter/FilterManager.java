// Stand-in for facebook-core's EventDeactivationManager (com.facebook.appevents.eventdeactivation,
// not public API), under the name the shared dispatcher (app/dispatch/Dispatcher) starts.
package filter;

public final class FilterManager {
    public static final FilterManager INSTANCE = new FilterManager();
    public static volatile boolean enabled;
    public volatile boolean started;

    private FilterManager() {
    }

    public void start() {
        if (enabled) {
            started = true;
        }
    }
}
