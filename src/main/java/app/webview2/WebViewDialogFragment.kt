/*
 * A dialog fragment that shows a WebView inflated from a layout. onCreate arms a flag, and
 * onCreateDialog inflates the view and passes it with the config to the subclass's
 * configureWebView. onStart then loads the lazily resolved URL only on the first start after
 * creation.
 */
package app.webview2

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.webkit.WebView
import androidx.lifecycle.j_2
import ch.azmedien.az_live_baselland.R
import dialogs.DialogBuilder
import androidx.fragment.app.DialogFragment
import dialogs.DialogParams
import ui.WebViewConfig

abstract class WebViewDialogFragment : DialogFragment() {

    private var webView: WebView? = null
    var config: WebViewConfig? = null
    private var firstStart: Boolean = false
    /**
     * Resolved on first access in onStart and cast to String there, so it must yield a non-null
     * String.
     */
    private val url: Any? by lazy(j_2(this, 21))

    final override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Each creation inflates a fresh WebView with no restored content, so the URL is loaded
        // once on the first start of this instance.
        this.firstStart = true
    }

    final override fun onCreateDialog(bundle: Bundle?): Dialog {
        val context: Context = requireContext()
        val view =
            LayoutInflater.from(context)
                .inflate(R.layout.fragment_show, null) as WebView
        this.webView = view

        // config may still be null here, so implementations must accept null.
        configureWebView(view, this.config)

        val builder = DialogBuilder(context)
        (builder.params as DialogParams).view = this.webView
        return builder.create()
    }

    final override fun onStart() {
        super.onStart()
        if (this.firstStart) {
            // The flag is cleared before loading, so a later onStart does not reload the page.
            this.firstStart = false
            this.webView?.loadUrl(this.url as String)
        }
    }

    abstract fun configureWebView(webView: WebView, config: WebViewConfig?)
}
