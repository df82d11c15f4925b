/*
 * Helpers for the login forms: one reports an e-mail error message through a callback, and two
 * open a page from the config with an ACTION_VIEW intent. The config is fetched from Koin on each
 * call, so Koin must be started first.
 */
package util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Patterns
import app.config.ConfigManager
import ch.azmedien.az_live_baselland.R
import org.koin.java.KoinJavaComponent

/**
 * Text helpers of the login forms: the e-mail check of the registration and the pages its links
 * open (the terms and the user account page that the config names).
 */
object SharedTextUtils {

    /**
     * Checks the e-mail address and reports the error text to show on its field, or null when the
     * address is fine: an empty address and a malformed one have their own message.
     */
    fun isValidEmail(context: Context, email: String?, onResult: (String?) -> Unit) {
        // The blank check runs first, so a null, empty or whitespace-only address gets the insert
        // message and never reaches the matcher, which needs a non-null string.
        val error = when {
            email.isNullOrBlank() -> context.getString(R.string.login_error_email_insert)
            !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> context.getString(R.string.fragment_login_mail_input_error)
            else -> null
        }
        // The callback runs once, right away on the calling thread; null means no error.
        onResult(error)
    }

    /** Opens the terms of use page of the config in the browser; without one nothing opens. */
    fun openPrivacyWebPage(context: Context) {
        openPage(context, configManager().config?.general?.pages?.termsAndCondition)
    }

    /** Opens the user account page of the config (for readers who have a subscription) in the browser; without one nothing opens. */
    fun openSubscriptionWebPage(context: Context) {
        openPage(context, configManager().config?.general?.pages?.userAccount)
    }

    private fun configManager(): ConfigManager = KoinJavaComponent.get(ConfigManager::class.java)

    private fun openPage(context: Context, url: String?) {
        if (url.isNullOrBlank()) return
        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity, such as the application,
        // start the activity; the platform refuses this otherwise. A null or blank url has already
        // returned above.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
