/*
 * Deferred task that ResultFuture creates for each callback. When it finishes on its handler's
 * looper, it gives the future's current result to the callback, but only while the future still
 * accepts callbacks. The lock on the future keeps that check and the read of the result consistent
 * with complete and cancel.
 */
package app.airship.util;

import android.os.Looper;

public final class FutureResultDispatcher extends DeferredTask {
    public final ResultFuture future;
    public final Callback callback;

    public FutureResultDispatcher(ResultFuture resultFuture, Looper looper, Callback callback) {
        super(looper);
        future = resultFuture;
        this.callback = callback;
    }

    @Override
    public final void onFinish() {
        synchronized (future) {
            ResultFuture resultFuture = future;
            if (resultFuture.accepting) {
                callback.onResult(resultFuture.result);
            }
        }
    }
}
