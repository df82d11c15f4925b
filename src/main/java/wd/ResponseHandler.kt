/*
 * A SuccessContinuation in which kind picks the task it returns; kind 3 is the only case handled,
 * and every other kind throws.
 */
package wd

import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/**
 * Continues a successful task; [kind] picks the body. Kind 3 ends the chain with [response], the
 * result that the earlier steps were run for.
 */
class ResponseHandler<T>(@JvmField val response: Any?, @JvmField val kind: Int) : SuccessContinuation<T, Any?> {
    override fun then(result: T): Task<Any?> {
        return when (kind) {
            // Tasks.forResult gives a task that is already complete, so the incoming result is
            // dropped and response becomes the chain's result.
            3 -> Tasks.forResult(response)
            else -> throw IllegalArgumentException("No continuation for kind $kind")
        }
    }
}
