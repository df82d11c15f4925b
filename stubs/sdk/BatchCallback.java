// Stand-in for facebook-core's GraphRequestBatch.Callback (com.facebook), under the name the shared
// runnable (app/tasks/RunnableAction) uses.
package sdk;

/**
 * Declares no onBatchCompleted, unlike the library's batch callback.
 */
public interface BatchCallback {
}
