// Stand-in for the coroutine that Airship's ModelEnvironment (android-layout, not served) starts when
// it is made: it follows the layout's events and stops the models' scope once the layout finishes.
// Kept beside its caller (android.support.v4.media.d_2, the environment), not in stubs/, because it
// reads that class.
package layout

import android.support.v4.media.d_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.SharedFlow

/**
 * A two-argument function that starts the collecting body for the given scope and continuation.
 */
class ModelJob(private val environment: d_2, completion: Continuation<*>?) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * Collects environment.h as a SharedFlow and cancels environment.f as a CoroutineScope on the
     * first LayoutFinish. A SharedFlow never completes, so collect ends only through cancellation.
     */
    private val body: suspend CoroutineScope.() -> Unit = {
        (environment.h as SharedFlow<*>).collect { event ->
            if (event is LayoutFinish) {
                (environment.f as CoroutineScope).cancel()
            }
        }
    }

    /**
     * Runs the body on the caller's thread without dispatching. It returns COROUTINE_SUSPENDED
     * when collect suspends, and the continuation is resumed once the body ends.
     */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        body.startCoroutineUninterceptedOrReturn(scope, continuation)
}
