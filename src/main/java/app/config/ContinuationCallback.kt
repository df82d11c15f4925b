/*
 * Turns a callback-style web service call into a suspended coroutine's result. Success resumes it
 * with a (result, status) pair, failure with the given exception or a plain Exception, and
 * cancellation with CancellationException.
 */
package app.config

import com.prirovan.connector.sdk.remoting.ApiResponseStatus
import com.prirovan.connector.sdk.remoting.WebServiceCallback
import kotlinx.coroutines.CancellableContinuation
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ContinuationCallback(val continuation: CancellableContinuation<Any?>) : WebServiceCallback<Any?> {
    override fun onCancel() {
        val cont = continuation
        // The isActive check skips the resume if the coroutine was already cancelled or resumed.
        if (cont.isActive) {
            cont.resumeWithException(CancellationException())
        }
    }

    override fun onFailure(exception: Exception?) {
        val cont = continuation
        if (cont.isActive) {
            cont.resumeWithException(exception ?: Exception())
        }
    }

    override fun onSuccess(status: ApiResponseStatus?, result: Any?) {
        val cont = continuation
        if (cont.isActive) {
            cont.resume(Pair(result, status))
        }
    }
}
