/*
 * Bundles the executor that CommandDispatcher.processNext posts its DispatchTask to with the
 * SchedulerStore; both are fixed at construction.
 */
package app.work.alarm;

import java.util.concurrent.Executor;

/**
 * What a {@link CommandDispatcher} runs on: the executor its steps are posted to, and the store of
 * started work.
 */
public final class DispatcherContext {
    public final Executor executor;
    public final SchedulerStore schedulerStore;

    public DispatcherContext(Executor executor, SchedulerStore schedulerStore) {
        this.executor = executor;
        this.schedulerStore = schedulerStore;
    }
}
