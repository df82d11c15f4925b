@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.lifecycle

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The block that launchWhenStarted launches: runs [block] once the lifecycle is started. */
class z_2(
    val lifecycleScope: LifecycleCoroutineScope,
    val block: (CoroutineScope, Continuation<Unit>) -> Any?,
    completion: Continuation<*>?,
) : (Any?, Any?) -> Any? {
    /** Called as a launched coroutine's block, with the coroutine's scope and continuation. */
    override fun invoke(scope: Any?, completion: Any?): Any? =
        suspend { invoke(scope as CoroutineScope) }.startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)

    suspend operator fun invoke(scope: CoroutineScope) {
        // Main.immediate keeps lifecycle access and controller setup on the main thread, with no
        // redispatch when already there.
        withContext(
            context = Dispatchers.Main.immediate,
        ) {
            v0_2(
                lifecycle = lifecycleScope.lifecycle,
                minState = Lifecycle.State.STARTED,
                block = block as suspend CoroutineScope.() -> Unit,
            )
                .invoke(
                    lifecycleScope = this,
                )
        }
    }
}
