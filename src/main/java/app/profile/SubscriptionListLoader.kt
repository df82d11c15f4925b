/*
 * Suspends until a Piano request answers, then stores the resulting list of placement ids in the
 * shared result reference. The caller reads result.element after execute returns.
 */
package app.profile

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.suspendCancellableCoroutine

class SubscriptionListLoader(
    private val result: Ref.ObjectRef<Any?>,
    private val request: si.c_2
) {

    suspend fun execute() {
        result.element = suspendCancellableCoroutine<List<String>> { continuation ->
            val listeners = listOf(PlacementIdCallback(continuation))
            val composer = sd.c_2.k()
            val errorListener = PlacementIdErrorListener(continuation)
            // PlacementIdCallback resumes the continuation with the id list, and the error
            // listener holds the same continuation; execute stays suspended until one of them
            // resumes it.
            composer.a(request, listeners, errorListener)
        }
    }
}
