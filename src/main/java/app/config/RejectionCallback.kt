/*
 * Bridges a Play services task failure into a suspended coroutine.
 */
package app.config

import com.google.android.gms.tasks.OnFailureListener
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resumeWithException

/**
 * Failure listener that fails the waiting continuation with the task's exception; a continuation
 * already resumed or cancelled is left alone.
 */
class RejectionCallback(private val continuation: CancellableContinuation<Any?>) : OnFailureListener {
    override fun onFailure(exception: Exception) {
        // The guard keeps a late failure from resuming a continuation a second time, since a
        // second resume throws IllegalStateException.
        if (continuation.isActive) {
            continuation.resumeWithException(exception)
        }
    }
}
