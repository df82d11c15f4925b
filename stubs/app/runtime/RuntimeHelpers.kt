// Stands in for kotlinx-coroutines' internal exception routing (handleCoroutineException, an
// internal API): the work is done by the library's own function.
package app.runtime

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.handleCoroutineException

object RuntimeHelpers {
    /** Hands [error] to the context's exception handler, or to the thread's uncaught handler. */
    @OptIn(InternalCoroutinesApi::class)
    @JvmStatic
    fun handleException(context: CoroutineContext, error: Throwable) {
        handleCoroutineException(context, error)
    }
}
