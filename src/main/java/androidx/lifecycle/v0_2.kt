/*
 * Runs a suspend block on a PausingDispatcher, while a LifecycleController compares the lifecycle
 * with minState and drives the dispatcher's queue. The block runs under the caller's Job, and the
 * controller is finished once the block ends.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class v0_2(
    val lifecycle: Lifecycle,
    val minState: Lifecycle.State,
    val block: suspend CoroutineScope.() -> Any?,
) {
    suspend operator fun invoke(
        lifecycleScope: CoroutineScope,
    ): Any? {
        val parentJob = lifecycleScope
            .coroutineContext[Job]
        // The parent job is passed to the controller, so a scope without a Job fails before
        // anything is dispatched.
        if (parentJob == null) {
            error("when[State] methods should have a parent job")
        }

        // The controller drives the dispatcher's queue from the lifecycle state.
        val childCoroutine = PausingDispatcher()
        val controller =
            LifecycleController(lifecycle, minState, childCoroutine.dispatchQueue, parentJob)
        try {
            return withContext(
                context = childCoroutine,
                block = block,
            )
        } finally {
            // finish runs both when the block returns and when it throws.
            controller.finish()
        }
    }
}
