// Stand-in for facebook-core's AppEventsLoggerImpl (com.facebook.appevents, not public API), under
// the name the shared runnable (app/tasks/RunnableAction) uses: the flush behavior and event logging.
package appevents;

import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;

import java.util.ArrayList;
import java.util.List;

public final class AppEventLogger {
    public static final class Companion {
        private volatile AppEventsLogger.FlushBehavior flushBehavior = AppEventsLogger.FlushBehavior.AUTO;

        public AppEventsLogger.FlushBehavior getFlushBehavior() {
            return flushBehavior;
        }

        public void setFlushBehavior(AppEventsLogger.FlushBehavior behavior) {
            flushBehavior = behavior;
        }
    }

    public static final Companion Companion = new Companion();
    public final List<AppEvent> logged = new ArrayList<>();

    public void logEvent(String eventName, Bundle parameters) {
        logged.add(new AppEvent(eventName, parameters));
    }
}
