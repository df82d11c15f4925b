// Stands in for a request of the Piano ID SDK's client (Piano is not served) on a signed-in user's
// access token: kind 1 loads the user's profile for a custom-fields form (argument: the form id),
// kind 2 sends a custom-fields update (argument: wi.i_2). Piano ID can't be had here, so both fail
// with the error the SDK gives when its server can't be reached.
package j1

import io.piano.android.id.PianoIdException

class u_2<T>(
    private val callback: (Result<T>) -> Unit,
    private val client: vi.n_2,
    private val token: String,
    private val argument: Any,
    private val kind: Int
) : Runnable {
    override fun run() {
        val what = if (kind == 1) "user profile" else "custom fields update"
        callback(Result.failure(PianoIdException("Piano ID $what for ${client.aid} is not available")))
    }
}
