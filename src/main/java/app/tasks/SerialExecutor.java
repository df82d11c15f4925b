/*
 * Runs queued tasks one at a time on the wrapped executor. execute wraps each command in a
 * RunnableAction and starts it only when no task is active, and scheduleNext polls the next task.
 */
package app.tasks;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Stand-in for WorkManager's SerialExecutorImpl (androidx.work.impl.utils, not public API), under the
 * name the shared runnable (RunnableAction, kinds 0 and 6) uses: runs its tasks one after another on
 * the executor it wraps; each task is a RunnableAction that schedules the next when it ends.
 */
public final class SerialExecutor implements Executor {
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private final Executor executor;
    private Runnable active;

    public SerialExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public synchronized void execute(Runnable command) {
        tasks.add(new RunnableAction(this, command));
        // Starting only when idle keeps two tasks from running at once, even on an executor with
        // several threads.
        if (active == null) {
            scheduleNext();
        }
    }

    /** Hands the next queued task to the executor. */
    public synchronized void scheduleNext() {
        // A poll on an empty queue sets active to null, so the next execute starts the queue
        // again.
        active = tasks.poll();
        if (active != null) {
            executor.execute(active);
        }
    }
}
