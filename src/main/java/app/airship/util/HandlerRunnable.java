/*
 * Finishes a DeferredTask under the task's lock. Unless the task is already done, it calls
 * onFinish, marks it finished, runs the queued runnables, then clears both lists so nothing runs
 * twice.
 */
package app.airship.util;

/**
 * What a DeferredTask posts to its handler. Kind 0 runs the task once: its onFinish hook, then
 * every queued runnable; a task that is already done or cancelled is skipped. Kind 1 follows a
 * cancel and has nothing left to do.
 */
public final class HandlerRunnable implements Runnable {
    public final DeferredTask task;
    public final int kind;

    public HandlerRunnable(DeferredTask task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 0) {
            return;
        }
        DeferredTask task = this.task;
        // Locking on the task makes the done check and the finishing a single step for any code
        // that also synchronizes on the same task.
        synchronized (task) {
            if (task.isDone()) {
                return;
            }
            task.onFinish();
            task.finished = true;
            // The queued runnables run after finished is set, while the lock is still held.
            for (Object runnable : task.pendingRunnables) {
                ((Runnable) runnable).run();
            }
            task.dependents.clear();
            task.pendingRunnables.clear();
        }
    }
}
