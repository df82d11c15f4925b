// Stand-in for WorkManager's ListenableFutureKt helper (androidx.work, a lambda's captured state, not
// public API), under the name the shared runnable (app/tasks/RunnableAction) reads: a future and what
// produces the next one.
package app.work.internal;

import concurrent.WorkFuture;

public final class FutureHolder {
    public interface Producer {
        Object produce();
    }

    public final WorkFuture future;
    public final Producer producer;

    public FutureHolder(WorkFuture future, Producer producer) {
        this.future = future;
        this.producer = producer;
    }
}
