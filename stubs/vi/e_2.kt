// Stands in for the Piano ID SDK's sign-in contract (Piano is not served): it opens the SDK's
// sign-in screen for a request and reads the token the screen answers with. The screen can't be
// had here: the intent names it by action only, and the run answers it (a test's own call) with
// [answer], which signs the account in at the Piano ID endpoint (wi.d_2) as the screen would.
package vi

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class e_2 : ActivityResultContract<g_2, wi.h_2?>() {
    override fun createIntent(context: Context, input: g_2): Intent =
        Intent("io.piano.android.id.SIGN_IN").putExtra("aid", input.client.aid)

    /** The token of a signed-in account; null when the screen was cancelled or the sign-in refused. */
    override fun parseResult(resultCode: Int, intent: Intent?): wi.h_2? {
        val accessToken = intent?.getStringExtra("access_token")
        if (resultCode != Activity.RESULT_OK || accessToken == null) return null
        return wi.h_2(accessToken, intent.getStringExtra("refresh_token"), emptyMap())
    }

    companion object {
        /**
         * The sign-in screen's answer for an account: RESULT_OK with the tokens Piano ID gives, or
         * RESULT_CANCELED with Piano ID's error when it refuses the account.
         */
        @JvmStatic
        fun answer(email: String, password: String): Pair<Int, Intent> {
            val client = m7.h_2.c ?: throw IllegalStateException("Piano ID SDK is not initialized")
            val body = JSONObject().put("email", email).put("password", password).toString()
            val response = client.api.login(client.aid, body.toRequestBody("application/json".toMediaType())).execute()
            val text = response.body()?.string()
            if (!response.isSuccessful || text == null) {
                return Activity.RESULT_CANCELED to Intent().putExtra("error", response.errorBody()?.string() ?: "${response.code()}")
            }
            val json = JSONObject(text)
            return Activity.RESULT_OK to Intent()
                .putExtra("access_token", json.getString("access_token"))
                .putExtra("refresh_token", json.optString("refresh_token"))
        }
    }
}
