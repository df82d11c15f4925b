// Stand-in for facebook-core's SuggestedEventsManager (com.facebook.appevents.suggestedevents, not
// public API), under the name the shared dispatcher (app/dispatch/Dispatcher) starts.
package suggestions;

public final class SuggestionManager {
    public static final SuggestionManager INSTANCE = new SuggestionManager();
    public static volatile boolean enabled;
    public volatile boolean started;

    private SuggestionManager() {
    }

    /** Starts suggesting events once it is enabled. */
    public void start() {
        if (enabled) {
            started = true;
        }
    }
}
