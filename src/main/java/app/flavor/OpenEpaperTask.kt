/*
 * Tries to open the e-paper app at one article through a deep link, then falls back to the Play
 * Store app page, and last to the Play Store web page. The scheme and package name come from
 * string resources. The caller waits until `run` returns, which happens half a second after the
 * launch attempt.
 */
package app.flavor

import android.content.Context
import android.content.Intent
import android.net.Uri

import ch.azmedien.az_live_baselland.R

import kotlinx.coroutines.delay

import timber.log.Timber

class OpenEpaperTask(private val host: FlavorHolder, private val context: Context, private val articleId: String)  {

    suspend fun run() {
        val packageName = context.getString(R.string.e_paper_package_name)
        val scheme = context.getString(R.string.e_paper_scheme)
        // Each step returns right after a successful `startActivity`, so a later fallback runs
        // only when every earlier step threw.
        fun openAppOrStore() {
            // try opening the app by scheme
            try {
                val reqString = "$scheme://?rflmnt=$articleId"
                val reqUri = Uri.parse(reqString)
                val intent = Intent(Intent.ACTION_VIEW, reqUri).apply {
                    // reuse the activity if it is already on top
                    addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                }
                context.startActivity(intent)
                return
            } catch (e : Exception) {
                // handled below
            }

            // open play store
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
                return
            } catch (e : Exception) {
                // handled below
            }

            // open the play store web page as fallback
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
                context.startActivity(intent)
            } catch (e : Exception) {
                // Only this last failure is logged; the earlier two exceptions are dropped
                // silently.
                Timber.e(e)
            }
        }
        openAppOrStore()
        // This delays only the caller's coroutine after the launch attempt.
        delay(500)
    }
}
