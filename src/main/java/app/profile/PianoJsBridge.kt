package app.profile

import android.webkit.JavascriptInterface
import androidx.appcompat.app.AppCompatActivity
import ch.nzz.vamp.MainActivity

class PianoJsBridge(
    private val activity: AppCompatActivity,
    private val viewModel: PianoSubscriptionManager,
    callback: si.b_2
) : ui.a_2() {

    override fun close(eventData: String?) {
        // The paywall is hidden before the base close handler runs, and the close is reported as
        // not purchased.
        no.d_2.a.d("Piano close event: $eventData")
        (activity as MainActivity).hideFentenoPaywall(false)
        super.close(eventData)
    }

    @JavascriptInterface
    override fun customEvent(eventData: String) {
        no.d_2.a.d("Piano custom event: $eventData")
        super.customEvent(eventData)
        // The base handler runs first, then the raw JSON is parsed into a PianoCustomEvent and
        // passed on.
        aj.a_2.y(viewModel.jsonService.parser.fromJson(PianoCustomEvent::class.java, eventData))
    }

    override fun login(eventData: String) {
        no.d_2.a.d("Piano login event: $eventData")
        // A login request from the page triggers navigation with fixed flags and no target.
        viewModel.onNavigated(null, true, false, false, 0)
    }
}
