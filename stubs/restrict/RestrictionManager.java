// Stand-in for facebook-core's RestrictiveDataManager (com.facebook.appevents, not public API), under
// the name the shared dispatcher (app/dispatch/Dispatcher) names it by.
package restrict;

public final class RestrictionManager {
    public static volatile boolean enabled;

    private RestrictionManager() {
    }
}
