/*
 * configure should run before the page loads: an interface added with addJavascriptInterface
 * becomes visible to scripts only after the next load.
 */
package app.browser

import android.webkit.WebView
import android.webkit.WebViewClient
import ui.WebViewConfig

/**
 * Sets up a web view that shows a template: scripts and DOM storage on, the given client (if any),
 * and the template's interface handed to the page's scripts.
 */
object WebViewConfigurator {
    /** The name the page's scripts reach the template's interface under. */
    const val INTERFACE_NAME = "PianoAndroid"

    /**
     * [options] are the template's display options; the set-up is the same for all of them.
     */
    @JvmStatic
    fun configure(webView: WebView, client: WebViewClient?, config: WebViewConfig, options: Any?) {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // A null client keeps whatever client the web view already has.
        if (client != null) {
            webView.webViewClient = client
        }
        // On API 17 and above, scripts can call only the config's methods annotated with
        // @JavascriptInterface.
        webView.addJavascriptInterface(config, INTERFACE_NAME)
    }
}
