// Stand-in for facebook-core's AppEvent (com.facebook.appevents, not public API), under the name the
// shared runnable (app/tasks/RunnableAction) queues: an event's name and parameters.
package appevents;

import android.os.Bundle;

public final class AppEvent {
    public final String name;
    public final Bundle parameters;

    public AppEvent(String name, Bundle parameters) {
        this.name = name;
        this.parameters = parameters;
    }
}
