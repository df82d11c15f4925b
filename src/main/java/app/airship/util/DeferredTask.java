/*
 * One-shot task bound to an Android Handler. run() posts the runner to the handler at most once.
 * cancel() removes that runner, posts a cancel runnable and passes the cancellation on to each
 * dependent Cancellable. The finished and cancelled flags together make up isDone, and once it is
 * true both run and cancel do nothing. Runnables added before finishing wait in pendingRunnables;
 * after finishing, addRunnable runs them at once. onFinish is an empty hook that subclasses such
 * as FutureResultDispatcher override, and every state change holds the instance monitor.
 */
package app.airship.util;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Iterator;

public class DeferredTask implements Cancellable, Runnable {
    public final Handler handler;
    public final ArrayList dependents = new ArrayList();
    public boolean finished = false;
    public boolean scheduled = false;
    public boolean cancelled = false;
    // Posted to the handler by run(); removed again on cancel.
    public final HandlerRunnable runner;
    public final ArrayList pendingRunnables = new ArrayList();

    public DeferredTask(Looper looper) {
        // A null looper falls back to the calling thread's looper, and to the main looper when the
        // calling thread has none.
        if (looper != null) {
            handler = new Handler(looper);
        } else {
            Looper mainLooper = Looper.myLooper();
            handler = new Handler(mainLooper == null ? Looper.getMainLooper() : mainLooper);
        }
        runner = new HandlerRunnable(this, 0);
    }

    @Override
    public final boolean cancel() {
        synchronized (this) {
            if (!isDone()) {
                cancelled = true;
                // Removing the runner keeps a run that was posted but has not yet executed from
                // firing after the cancel.
                handler.removeCallbacks(runner);
                handler.post(new HandlerRunnable(this, 1));
                Iterator it = dependents.iterator();
                while (it.hasNext()) {
                    ((Cancellable) it.next()).cancel(false);
                }
                dependents.clear();
                pendingRunnables.clear();
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean cancel(boolean z) {
        synchronized (this) {
            if (!isDone()) {
                cancelled = true;
                handler.removeCallbacks(runner);
                handler.post(new HandlerRunnable(this, 1));
                Iterator it = dependents.iterator();
                while (it.hasNext()) {
                    ((Cancellable) it.next()).cancel(z);
                }
                dependents.clear();
                pendingRunnables.clear();
                return true;
            }
            return false;
        }
    }

    public final void addRunnable(Runnable runnable) {
        synchronized (this) {
            // Once finished, the runnable runs immediately on the caller's thread while the lock
            // is held, instead of being queued.
            if (finished) {
                runnable.run();
            } else {
                pendingRunnables.add(runnable);
            }
        }
    }

    public final boolean isDone() {
        synchronized (this) {
            return finished || cancelled;
        }
    }

    public void onFinish() {
    }

    @Override
    public final void run() {
        synchronized (this) {
            if (!isDone()) {
                // The scheduled flag makes repeated run calls post the runner only once.
                if (!scheduled) {
                    scheduled = true;
                    handler.post(runner);
                }
            }
        }
    }
}
