// Stands in for a request of the Piano ID SDK's client (Piano is not served) on a token: kind 0
// refreshes the access token with the refresh token, kind 1 signs the token out. Piano ID can't be
// had here: a refresh fails (no token service answers), a sign-out ends the session on this device
// and succeeds.
package vi

import io.piano.android.id.PianoIdException

class l_2<T>(
    private val callback: (Result<T>) -> Unit,
    private val client: n_2,
    private val token: String,
    private val kind: Int
) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> callback(Result.failure(PianoIdException("Piano ID token service for ${client.aid} is not available")))
            else -> callback(Result.success(Unit as T))
        }
    }
}
