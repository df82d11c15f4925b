// Stand-in for WorkManager's WorkerWrapper result future holder (androidx.work.impl, not public API),
// under the name the shared runnable (app/tasks/RunnableAction) reads.
package workers;

import futures.SettableFuture;

public final class ResultHolder {
    public final SettableFuture resultFuture = new SettableFuture();
}
