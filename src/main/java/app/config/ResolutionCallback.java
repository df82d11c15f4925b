/*
 * Bridges a Play services Task completion into a suspended coroutine, with callbackType choosing
 * what the coroutine receives: the task result, the resolution IntentSender of a failure, or a
 * resolution only for a status that needs one. Each branch casts continuation to
 * CancellableContinuation before resuming it, so the constructor must receive one.
 */
package app.config;

import android.app.PendingIntent;
import android.content.IntentSender;

import kotlinx.coroutines.CancellableContinuation;
import kotlin.coroutines.Continuation;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import kotlin.jvm.internal.Intrinsics;

public final class ResolutionCallback implements OnCompleteListener {
    // 0: resume with the task result, 1: resume with the resolution of a failure,
    // otherwise: resume only when a failure requires a resolution
    public final int callbackType;
    public final Continuation continuation;

    public ResolutionCallback(Continuation continuation, int i) {
        this.callbackType = i;
        this.continuation = continuation;
    }

    @Override
    public final void onComplete(Task task) {
        int i = this.callbackType;
        Continuation continuation = this.continuation;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(task, "it");
                CancellableContinuation cancellableContinuation = (CancellableContinuation) continuation;
                // Checking isActive first skips a coroutine that was already cancelled or resumed,
                // since resuming it again would throw.
                if (cancellableContinuation.isActive()) {
                    // A failed or cancelled task cancels the continuation with the task's exception.
                    if (!task.isSuccessful()) {
                        cancellableContinuation.cancel(task.getException());
                        return;
                    }
                    // getResult is read only after isSuccessful, so it does not throw for a failed
                    // task.
                    cancellableContinuation.resumeWith(task.getResult());
                    return;
                }
                return;
            case 1:
                Intrinsics.checkNotNullParameter(task, "it");
                CancellableContinuation cancellableContinuation2 = (CancellableContinuation) continuation;
                if (cancellableContinuation2.isActive()) {
                    // A successful task has a null exception and so resumes with null, as does any
                    // failure that offers no resolution.
                    Exception exception = task.getException();
                    if (exception instanceof ResolvableApiException) {
                        PendingIntent resolution = ((ResolvableApiException) exception).getStatus().getResolution();
                        // A ResolvableApiException whose status carries no PendingIntent also
                        // resumes with null.
                        cancellableContinuation2.resumeWith(resolution != null ? resolution.getIntentSender() : null);
                        return;
                    } else {
                        cancellableContinuation2.resumeWith((Object) null);
                        return;
                    }
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(task, "it");
                Exception exception2 = task.getException();
                // Non-resolvable failures and successful tasks return here without resuming the
                // coroutine.
                if (!(exception2 instanceof ResolvableApiException)) {
                    return;
                }
                Status status = ((ResolvableApiException) exception2).getStatus();
                // 6: a resolution is required
                if (status.getStatusCode() == 6) {
                    PendingIntent resolution2 = status.getResolution();
                    IntentSender intentSender = resolution2 != null ? resolution2.getIntentSender() : null;
                    CancellableContinuation cancellableContinuation3 = (CancellableContinuation) continuation;
                    if (cancellableContinuation3.isActive()) {
                        // Without an IntentSender the coroutine is not resumed here; only status 6
                        // with a resolution resumes it, and any other status code falls through to
                        // the final return.
                        if (intentSender == null) {
                            return;
                        }
                        cancellableContinuation3.resumeWith(intentSender);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
