/*
 * Gives the error screen access to the consent manager. showGDPRActivity opens the tool's view
 * with the stored context, while showRequestGDPRErrorDialog only writes a warning to the log. The
 * country code appears only in log lines.
 */
package ch.nzz.vamp.errorshandling

import android.content.Context
import android.util.Log
import app.consent.ConsentManagerController

/**
 * Opens the consent manager's (GDPR) screen for the user from the error screen.
 */
class DialogHelper(
    private val context: Context,
    private val consentManagerController: ConsentManagerController,
) {
    /**
     * Opens the consent layer when the consent tool was created (GDPR regulation); without a tool
     * [onUnavailable] runs instead.
     */
    fun showGDPRActivity(countryCode: String?, onUnavailable: () -> Unit) {
        // The elvis return runs onUnavailable and returns its Unit, so when consentTool is null
        // nothing is logged or opened.
        val tool = consentManagerController.consentTool ?: return onUnavailable()
        Log.i(TAG, "opening consent layer, country: $countryCode")
        tool.openCmpConsentToolView(context)
    }

    /** Reports that the consent screen could not be requested for the country. */
    fun showRequestGDPRErrorDialog(countryCode: String?) {
        Log.w(TAG, "consent layer not available, country: $countryCode")
    }

    private companion object {
        const val TAG = "DialogHelper"
    }
}
