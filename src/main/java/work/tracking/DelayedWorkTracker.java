/*
 * Holds the Tracker and the WorkManager RunnableScheduler it is given, together with its own
 * pending-work map, which starts empty for each new instance.
 */
package work.tracking;

import androidx.work.RunnableScheduler;

import androidx.work.Logger;

import java.util.HashMap;

public final class DelayedWorkTracker {
    public static final int INITIAL_COUNT = 0;
    public final Tracker scheduler;

    public final RunnableScheduler session;
    public final HashMap pendingWork;

    static {
        Logger.tagWithPrefix("DelayedWorkTracker");
    }

    public DelayedWorkTracker(Tracker scheduler, RunnableScheduler session) {
        this.scheduler = scheduler;
        this.session = session;
        pendingWork = new HashMap<>();
    }
}
