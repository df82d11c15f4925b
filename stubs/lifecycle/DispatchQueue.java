// Stand-in for the private state of androidx.lifecycle's DispatchQueue (lifecycle-common: its queue
// and drainQueue), under the short package the shared runnable (app/tasks/RunnableAction) reads it
// through.
package lifecycle;

import java.util.ArrayDeque;
import java.util.Queue;

public final class DispatchQueue {
    public final Queue<Runnable> queue = new ArrayDeque<>();

    /** Runs the queued runnables in order, until none is left. */
    public void drainQueue() {
        Runnable next;
        // Unlike androidx.lifecycle's drainQueue, nothing here blocks a nested drain or stops when
        // the queue is paused or finished.
        while ((next = queue.poll()) != null) {
            next.run();
        }
    }
}
