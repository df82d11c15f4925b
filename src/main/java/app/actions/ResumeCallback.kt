/*
 * Bridges a callback to a suspended coroutine: invoke casts the callback's argument according to
 * kind and resumes target with it, sending Result-typed arguments through dispatchResult.
 */
package app.actions

import com.google.android.play.core.review.ReviewInfo
import kotlinx.coroutines.CancellableContinuation
import com.google.android.play.core.appupdate.AppUpdateInfo

// Resumes the continuation from a callback; `kind` selects how the callback's value is passed on.
class ResumeCallback(
    private val target: CancellableContinuation<Any?>,
    private val kind: Int,
) : (Any?) -> Unit {

    private fun dispatchResult(result: Result<Any?>) {
        // Failures are never rethrown: kinds 2, 4 and 6 turn a failed Result into null, kind 3
        // passes on only a Boolean such as false, and kind 5 passes on the whole Result.
        val resumedValue = when (kind) {
            2 -> result.getOrNull()
            3 -> result.isSuccess
            4 -> result.getOrNull()
            5 -> result
            else -> result.getOrNull()
        }
        target.resumeWith(Result.success(resumedValue))
    }

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // A value of any other type throws ClassCastException here, before target is
                // touched.
                val result = p1 as AppUpdateInfo
                val cont = target
                if (cont.isActive) cont.resumeWith(Result.success(result))
            }
            1 -> {
                val result = p1 as ReviewInfo
                val cont = target
                if (cont.isActive) cont.resumeWith(Result.success(result))
            }
            2, 3, 4, 5, 6 -> {
                @Suppress("UNCHECKED_CAST")
                val holder = p1 as Result<Any?>
                dispatchResult(holder)
            }
            else -> {
                val resolved = Unit
                target.resumeWith(Result.success(resolved))
            }
        }
    }
}
