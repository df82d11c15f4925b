/*
 * Turns a failed request into an empty result for a suspended lookup.
 */
package app.profile

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * Error side of the placement lookup in [SubscriptionListLoader]: a failed experience request
 * resumes the lookup with no placement ids, after the default logging.
 */
class PlacementIdErrorListener(private val continuation: CancellableContinuation<List<String>>) : d9.p_2() {

    override fun a(exception: Exception) {
        super.a(exception)
        // Resuming with an empty list lets the waiting coroutine go on as if no placements
        // matched.
        continuation.resume(emptyList())
    }
}
