// Stands in for datatransport's WorkInitializer, whose constructor is package-private: makes sure
// that every context with stored events has its upload scheduled.
package scheduling;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.concurrent.Executor;

/**
 * Only holds its parts; datatransport's WorkInitializer also has ensureContextsScheduled, which
 * schedules each context's upload on the executor.
 */
public final class EventDispatchTask {
    private final Executor executor;
    private final EventStore store;
    private final WorkScheduler scheduler;
    private final SynchronizationGuard guard;

    public EventDispatchTask(Executor executor, EventStore store, WorkScheduler scheduler, SynchronizationGuard guard) {
        this.executor = executor;
        this.store = store;
        this.scheduler = scheduler;
        this.guard = guard;
    }
}
