// Stands in for the Piano ID SDK's token (io.piano.android.id.models.PianoIdToken; Piano is not
// served), under the shortened names the code uses: a = access token, b = refresh token, c = the
// token's other claims.
package wi

class h_2(val a: String, val b: String?, val c: Map<String, Any?>)
