// Stand-in for WorkManager's ListenableWorker.Result.Retry (androidx.work), under the name the shared
// runnable (app/tasks/RunnableAction) makes.
package work;

public final class RetryResult {
}
