// Stand-in for the private state of WorkManager's ConstraintTrackingWorker (androidx.work.impl.workers:
// its lock, unmet-constraints flag and result future), under the short package the shared runnable
// (app/tasks/RunnableAction) reads it through.
package workers;

import futures.SettableFuture;

public final class ConstraintTrackingWorker {
    public final Object lock = new Object();
    public volatile boolean areConstraintsUnmet;
    public final SettableFuture future = new SettableFuture();
}
