package androidx.lifecycle

import hm.CoroutineScope
import hm.Dispatchers
import app.profile.withContext

class z_2(
    val lifecycleScope: LifecycleCoroutineScopeImpl,
    val block: suspend CoroutineScope.() -> Unit,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Main.immediate keeps lifecycle access and controller setup on the main thread, with no
        // redispatch when already there.
        withContext(
            context = Dispatchers.Main.immediate,
        ) {
            v0_2(
                lifecycle = lifecycleScope.lifecycle,
                minState = Lifecycle.State.STARTED,
                block = block,
            )
                .invoke(
                    lifecycleScope = this,
                )
        }
    }
}
