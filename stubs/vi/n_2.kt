// Stands in for the Piano ID SDK's client (io.piano.android.id.PianoIdClient; Piano is not served),
// under the shortened names the code uses: it is made from the SDK's API, its Moshi and the Piano
// application id, and c() runs one of its requests (vi.l_2, j1.u_2), which go to the Piano ID
// endpoint through the API (wi.d_2).
package vi

import com.squareup.moshi.Moshi

class n_2(val api: wi.d_2, val moshi: Moshi, val aid: String) {
    /** Runs the request; it reports to its own callback. */
    fun c(request: Runnable) {
        request.run()
    }
}
