/*
 * Adapts Play services task callbacks to one of two waiters chosen at construction: a cancellable
 * coroutine that is resumed with false on failure, or a single-count CountDownLatch released by
 * success, cancellation or failure. listenerType picks the behaviour and target holds the waiter,
 * so the two are set together by each constructor.
 */
package app.config;

import kotlinx.coroutines.CancellableContinuation;
import kotlin.coroutines.Continuation;
import timber.log.Timber;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import java.util.concurrent.CountDownLatch;
import kotlin.jvm.internal.Intrinsics;

public final class JsBridge implements OnSuccessListener, OnCanceledListener, OnFailureListener {
    // 0: resumes a continuation on failure, 1: counts down a latch
    public int listenerType;
    public final Object target;

    public JsBridge(CancellableContinuation continuation) {
        this.listenerType = 0;
        this.target = continuation;
    }

    public JsBridge() {
        this.listenerType = 1;
        // A count of one means the first callback releases every thread waiting on the latch;
        // later countDown calls leave it at zero.
        this.target = new CountDownLatch(1);
    }

    public JsBridge(int i) {
        this();
        this.listenerType = 1;
    }

    @Override
    public final void onSuccess(Object obj) {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public final void onCanceled() {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public final void onFailure(Exception exc) {
        switch (this.listenerType) {
            case 0:
                Intrinsics.checkNotNullParameter(exc, "it");
                Timber.e(exc);
                CancellableContinuation cancellableContinuation = (CancellableContinuation) ((Continuation) this.target);
                // Resuming only while active keeps a cancelled or already resumed coroutine from
                // being resumed a second time, which would throw.
                if (cancellableContinuation.isActive()) {
                    // A failure resumes the coroutine with false, not with the exception, which is
                    // only logged above.
                    cancellableContinuation.resumeWith(Boolean.FALSE);
                    return;
                }
                return;
            default:
                ((CountDownLatch) this.target).countDown();
                return;
        }
    }
}
