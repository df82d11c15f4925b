// Stand-in for facebook-core's AppEventQueue (com.facebook.appevents, not public API), under the name
// the shared runnable (app/tasks/RunnableAction) uses: the queue, its scheduler and flushes.
package appevents;

import android.support.v4.media.AppEventStore;

import com.facebook.appevents.FlushReason;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

public final class AppEventQueue {
    public static final AppEventStore queue = new AppEventStore();
    public static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    public static volatile ScheduledFuture<?> flushFuture;
    public static volatile FlushReason lastFlushReason;
    public static final Runnable flushRunnable = () -> {
        flushFuture = null;
        flush(FlushReason.TIMER);
    };

    private AppEventQueue() {
    }

    public static void flush(FlushReason reason) {
        lastFlushReason = reason;
    }
}
