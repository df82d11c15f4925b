/*
 * Receives Piano events from page JavaScript through WebViewBridge and turns them into app
 * actions. A close event hides the MainActivity paywall with false, then hands the data to the
 * base handler. A custom event goes to the base handler first and is then parsed with the view
 * model's Gson. A login event opens the login screen through the view model.
 */
package app.profile

import android.webkit.JavascriptInterface
import androidx.appcompat.app.AppCompatActivity
import ch.nzz.vamp.MainActivity
import timber.log.Timber
import app.ui.WebViewBridge

class PianoJsBridge(
    private val activity: AppCompatActivity,
    private val viewModel: PianoSubscriptionManager,
    callback: si.b_2
) : WebViewBridge() {

    override fun close(eventData: String?) {
        Timber.d("Piano close event: $eventData")
        (activity as MainActivity).hideFentenoPaywall(false)
        super.close(eventData)
    }

    @JavascriptInterface
    override fun customEvent(eventData: String) {
        Timber.d("Piano custom event: $eventData")
        super.customEvent(eventData)
        // The base handler runs first, then the raw JSON is parsed into a PianoCustomEvent; malformed
        // or empty data fails here.
        checkNotNull(viewModel.gsonProvider.gson.fromJson(eventData, PianoCustomEvent::class.java))
    }

    override fun login(eventData: String) {
        Timber.d("Piano login event: $eventData")
        // Unlike close and customEvent, login does not call the base handler, so only showLogin
        // runs.
        viewModel.showLogin(null, true, false, false, 0)
    }
}
