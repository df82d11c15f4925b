// Stands in for the Piano ID SDK's sign-in contract (Piano is not served): it opens the SDK's
// sign-in screen for a request and reads the token the screen answers with. The screen can't be
// had here, so the intent names it by action only, and no answer carries a token.
package vi

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

class e_2 : ActivityResultContract<g_2, wi.h_2?>() {
    override fun createIntent(context: Context, input: g_2): Intent =
        Intent("io.piano.android.id.SIGN_IN").putExtra("aid", input.client.aid)

    override fun parseResult(resultCode: Int, intent: Intent?): wi.h_2? = null
}
