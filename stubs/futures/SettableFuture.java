// Stand-in for WorkManager's SettableFuture (androidx.work.impl.utils.futures, not public API), under
// the name the shared runnable (app/tasks/RunnableAction) uses.
package futures;

import concurrent.WorkFuture;

public final class SettableFuture extends WorkFuture {
    public boolean set(Object result) {
        // set(null) leaves it open to later sets, unlike WorkManager's future.
        if (value != null) {
            return false;
        }
        value = result;
        return true;
    }

    /** Takes the value of future (now, when it has one). */
    public boolean setFuture(Object future) {
        if (value != null) {
            return false;
        }
        Object result = future instanceof WorkFuture ? ((WorkFuture) future).value : future;
        value = result;
        return true;
    }
}
