/*
 * With a null config the web view is not configured here; otherwise configure gets the web view
 * and config, with null for its other two arguments.
 */
package app.webview2

import android.webkit.WebView
import app.browser.WebViewConfigurator
import ui.WebViewConfig

/**
 * The dialog a composer template is shown in (the template's fragment factory, androidx.lifecycle.j_2
 * kind 19, makes it with the template's "url" argument): the page gets the template's interface when
 * one is set.
 */
class ShowTemplateDialogFragment : WebViewDialogFragment() {
    override fun configureWebView(webView: WebView, config: WebViewConfig?) {
        if (config != null) {
            WebViewConfigurator.configure(webView, null, config, null)
        }
    }
}
