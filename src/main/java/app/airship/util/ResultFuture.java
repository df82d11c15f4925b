/*
 * Single-assignment result holder. complete stores the first value, wakes the threads blocked in
 * get and starts each callback dispatcher that addCallback queued. cancel instead marks the future
 * cancelled and cancels its dependents. The future counts as done once it is completed or
 * cancelled, and complete does nothing after that. Callbacks arrive through FutureResultDispatcher
 * on the looper given to addCallback, and only while accepting is true, which cancel clears. All
 * fields are guarded by the instance monitor, which is also the object that get waits on.
 */
package app.airship.util;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public final class ResultFuture implements Cancellable, Future {
    public boolean cancelled;
    public boolean done;
    public Object result;
    public boolean accepting = true;
    public final ArrayList cancelDependents = new ArrayList();
    public final ArrayList completionTasks = new ArrayList();

    @Override
    public final boolean cancel() {
        return cancel(false);
    }

    @Override
    public final Object get() throws InterruptedException {
        synchronized (this) {
            if (isDone()) {
                return result;
            }
            // Returns after the notifyAll in complete or cancel; a cancel without completion
            // leaves the result null.
            wait();
            return result;
        }
    }

    @Override
    public final boolean isDone() {
        synchronized (this) {
            return cancelled || done;
        }
    }

    @Override
    public final boolean cancel(boolean z) {
        synchronized (this) {
            // A repeated cancel reports true without doing the work again.
            if (isCancelled()) {
                return true;
            }
            // Cleared even when the future is already complete, so dispatchers that were posted
            // but have not yet finished deliver nothing.
            accepting = false;
            Iterator it = completionTasks.iterator();
            while (it.hasNext()) {
                ((Cancellable) it.next()).cancel(z);
            }
            completionTasks.clear();
            // A completed future never becomes cancelled, so the call returns false after stopping
            // the pending callbacks.
            if (isDone()) {
                return false;
            }
            cancelled = true;
            notifyAll();
            Iterator it2 = cancelDependents.iterator();
            while (it2.hasNext()) {
                ((Cancellable) it2.next()).cancel(z);
            }
            cancelDependents.clear();
            return true;
        }
    }

    @Override
    public final Object get(long j, TimeUnit unit) throws InterruptedException {
        synchronized (this) {
            if (isDone()) {
                return result;
            }
            // If neither complete nor cancel arrives in time, the current result, which may be
            // null, is returned without an exception. A timeout that converts to 0 ms waits
            // without limit, as Object.wait(0) does.
            wait(unit.toMillis(j));
            return result;
        }
    }

    public final void addCallback(Looper looper, Callback callback) {
        synchronized (this) {
            if (!isCancelled() && accepting) {
                FutureResultDispatcher futureResultDispatcher = new FutureResultDispatcher(this, looper, callback);
                // For a future that is already done, the dispatcher is started at once but still
                // kept in completionTasks, so a later cancel can stop it.
                if (isDone()) {
                    futureResultDispatcher.run();
                }
                completionTasks.add(futureResultDispatcher);
            }
        }
    }

    public final void addCallback(Callback callback) {
        // Uses the calling thread's looper; if that is null, DeferredTask falls back to the main
        // looper.
        addCallback(Looper.myLooper(), callback);
    }

    public final void complete(Object obj) {
        synchronized (this) {
            if (isDone()) {
                return;
            }
            result = obj;
            done = true;
            // Dependents waiting for a cancel are dropped, because a completed future can no
            // longer be cancelled.
            cancelDependents.clear();
            notifyAll();
            Iterator it = completionTasks.iterator();
            while (it.hasNext()) {
                ((DeferredTask) it.next()).run();
            }
            completionTasks.clear();
        }
    }

    @Override
    public final boolean isCancelled() {
        synchronized (this) {
            return cancelled;
        }
    }
}
