// Stand-in for WorkManager's AbstractFuture (androidx.work.impl.utils.futures, not public API), under
// the name the shared runnable (app/tasks/RunnableAction) uses: its value, and cancelling.
package concurrent;

public class WorkFuture {
    /** The result, a futures.FailedResult after a failure or cancellation, or null while pending. */
    public volatile Object value;
    public volatile boolean interrupted;

    /**
     * This runs no listeners, unlike AbstractFuture.cancel, which notifies them when it completes.
     */
    public boolean cancel(boolean mayInterruptIfRunning) {
        if (value != null) {
            return false;
        }
        interrupted = mayInterruptIfRunning;
        value = new futures.FailedResult(new java.util.concurrent.CancellationException("Future.cancel() was called."));
        return true;
    }
}
