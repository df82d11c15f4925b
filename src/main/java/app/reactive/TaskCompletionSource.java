/*
 * Disposable handle with an optional cleanup action that runs on the first dispose; isDisposed
 * reads the flag under the same lock.
 */
package app.reactive;

public class TaskCompletionSource {
    public Runnable action;
    public boolean disposed;

    public TaskCompletionSource() {
        this.disposed = false;
    }

    public TaskCompletionSource(Runnable runnableAction) {
        this.disposed = false;
        this.action = runnableAction;
    }

    // Runs the pending action at most once and marks this as disposed.
    public synchronized void dispose() {
        if (action != null) {
            Runnable runnableAction = action;
            // Runs while this object's lock is held; action is cleared afterwards, so repeat calls
            // skip it. If run throws, action stays set and disposed is not set.
            runnableAction.run();
        action = null;
        }

        disposed = true;
    }

    public final synchronized boolean isDisposed() {
        return disposed;
    }
}
