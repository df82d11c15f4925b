// Stand-in for facebook-core's SessionEventsState (com.facebook.appevents, not public API), under the
// name the shared runnable (app/tasks/RunnableAction) adds events to.
package appevents;

import java.util.ArrayList;
import java.util.List;

public final class AppEventCollection {
    public final List<AppEvent> events = new ArrayList<>();

    public synchronized void add(AppEvent event) {
        events.add(event);
    }

    public synchronized int size() {
        return events.size();
    }
}
