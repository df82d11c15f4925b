package app.executor;

import tasks.RunnableWrapper;

import java.util.concurrent.Executor;

public final class ConfigurableExecutor implements Executor {
    public final int kind;
    public final Object target;

    public ConfigurableExecutor(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // Kind 0 posts to the dispatcher's main thread handler, any other kind delegates to the wrapped executor.
    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        // The kind is fixed at construction, so every call to one instance takes the same branch.
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((MainThreadDispatcher)target).mainHandler.post(runnable);
                return;
            default:
                ((Executor)target).execute(new RunnableWrapper(runnable));
                return;
        }
    }
}
