// Stand-in for WorkManager's AbstractFuture.Failure (androidx.work.impl.utils.futures, not public
// API), under the name the shared runnable (app/tasks/RunnableAction) checks for.
package futures;

public final class FailedResult {
    public final Throwable exception;

    public FailedResult(Throwable exception) {
        this.exception = exception;
    }
}
