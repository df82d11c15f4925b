// Stand-in for facebook-core's GraphRequestAsyncTask (com.facebook), under the name the shared
// dispatcher (app/dispatch/Dispatcher) runs on an executor: sends each request of the batch.
package sdk;

import java.util.concurrent.Executor;

public final class BatchTask {
    public final RequestBatch batch;

    public BatchTask(RequestBatch batch) {
        this.batch = batch;
    }

    public BatchTask executeOnExecutor(Executor executor, Void... params) {
        // Calls each request's execute in turn; unlike the library, no batch callback runs.
        executor.execute(() -> {
            for (Object request : batch.requests) {
                ((ApiRequest) request).execute();
            }
        });
        return this;
    }
}
