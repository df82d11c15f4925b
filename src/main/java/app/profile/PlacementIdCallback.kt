/*
 * Resumes a suspended caller with a placement id taken from a Piano Composer response variable.
 * The value under fentenoPlacementId becomes a one-element list, or an empty list when it is
 * absent or empty.
 */
package app.profile

import io.piano.android.composer.model.events.SetResponseVariable
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class PlacementIdCallback(private val continuation: CancellableContinuation<List<String>>) : ri.c_2 {

    override fun b(event: si.b_2) {
        // getOrDefault yields an empty string for a missing key, so that case also reaches the
        // isEmpty branch; a non-String value fails the cast.
        val tag = (event.c as SetResponseVariable).a.getOrDefault("fentenoPlacementId", "") as String
        if (tag.isEmpty()) {
            continuation.resume(emptyList())
            return
        }
        continuation.resume(listOf(tag))
    }
}
