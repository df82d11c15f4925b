// Stand-in for facebook-core's AppEventStore.persistEvents (com.facebook.appevents, not public API),
// under the name the shared runnable (app/tasks/RunnableAction) calls: keeps events for a later run.
package appevents;

import java.util.HashMap;
import java.util.Map;

public final class AppEventPersister {
    public static final Map<AccessTokenAppId, AppEventCollection> persisted = new HashMap<>();

    private AppEventPersister() {
    }

    public static synchronized void persistEvents(AccessTokenAppId key, AppEventCollection events) {
        persisted.put(key, events);
    }
}
