// Stands in for a request of the Piano ID SDK's client (Piano is not served) on a signed-in user's
// access token: kind 1 loads the user's profile for a custom-fields form (argument: the form id),
// kind 2 sends a custom-fields update (argument: wi.i_2). Both go to the Piano ID endpoint
// (wi.d_2); the callback gets the profile (io.piano.android.id.models.PianoUserProfile) or the failure.
package j1

import io.piano.android.id.PianoIdException
import io.piano.android.id.models.CustomField
import io.piano.android.id.models.PianoUserProfile
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class u_2<T>(
    private val callback: (Result<T>) -> Unit,
    private val client: vi.n_2,
    private val token: String,
    private val argument: Any,
    private val kind: Int
) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        val call = if (kind == 1) {
            client.api.userInfo(client.aid, argument as String, "Bearer $token")
        } else {
            val update = argument as wi.i_2
            val body = JSONObject().put("form_name", update.a).put("custom_fields", JSONObject(update.b as Map<*, *>))
            client.api.putUserInfo(client.aid, "Bearer $token", body.toString().toRequestBody("application/json".toMediaType()))
        }
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                val text = response.body()?.string()
                if (!response.isSuccessful || text == null) {
                    callback(Result.failure(PianoIdException("Piano ID answered ${response.code()}")))
                } else {
                    callback(Result.success(profile(JSONObject(text)) as T))
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                callback(Result.failure(PianoIdException(t)))
            }
        })
    }

    private fun profile(json: JSONObject): PianoUserProfile {
        val fields = json.optJSONArray("custom_fields")
        val customFields = (0 until (fields?.length() ?: 0)).map { i ->
            val field = fields!!.getJSONObject(i)
            CustomField(field.getString("fieldName"), if (field.isNull("value")) null else field.getString("value"))
        }
        return PianoUserProfile(json.optString("uid"), json.optString("salutation", null), json.optString("first_name", null),
            json.optString("email", null), json.optString("last_name", null), customFields)
    }
}
