// Stands in for a request of the Piano ID SDK's client (Piano is not served) on a token: kind 0
// refreshes the access token with the refresh token, kind 1 signs the token out. Both go to the
// Piano ID endpoint (wi.d_2); the callback gets the new token (wi.h_2) or Unit, or the failure.
package vi

import io.piano.android.id.PianoIdException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class l_2<T>(
    private val callback: (Result<T>) -> Unit,
    private val client: n_2,
    private val token: String,
    private val kind: Int
) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        val call = if (kind == 0) {
            val body = JSONObject().put("refresh_token", token).toString().toRequestBody("application/json".toMediaType())
            client.api.refreshToken(client.aid, body)
        } else {
            client.api.signOut(client.aid, "Bearer $token")
        }
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                val text = response.body()?.string()
                if (!response.isSuccessful || text == null) {
                    callback(Result.failure(PianoIdException("Piano ID answered ${response.code()}")))
                } else if (kind == 0) {
                    val json = JSONObject(text)
                    callback(Result.success(wi.h_2(json.getString("access_token"), json.optString("refresh_token", token), emptyMap()) as T))
                } else {
                    callback(Result.success(Unit as T))
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                callback(Result.failure(PianoIdException(t)))
            }
        })
    }
}
