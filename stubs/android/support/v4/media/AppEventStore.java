// Stand-in for facebook-core's AppEventCollection (com.facebook.appevents, not public API), under the
// name the shared runnable (app/tasks/RunnableAction) uses: the queued events by key.
package android.support.v4.media;

import java.util.HashMap;
import java.util.Map;

import appevents.AccessTokenAppId;
import appevents.AppEventCollection;

public final class AppEventStore {
    private final Map<AccessTokenAppId, AppEventCollection> states = new HashMap<>();

    public synchronized AppEventCollection getOrCreateCache(AccessTokenAppId key) {
        AppEventCollection state = states.get(key);
        if (state == null) {
            state = new AppEventCollection();
            states.put(key, state);
        }
        return state;
    }

    /** The number of queued events under all keys. */
    public synchronized int size() {
        int count = 0;
        for (AppEventCollection state : states.values()) {
            count += state.size();
        }
        return count;
    }
}
