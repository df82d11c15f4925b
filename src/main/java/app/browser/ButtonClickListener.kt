/*
 * The web view is read from the binding's tag, so it must be stored there before any click. Back
 * and forward do nothing when the history has no page in that direction. Share sends the URL as
 * plain text, adds the page title as subject when one is known, and shows the system chooser.
 */
package app.browser

import android.content.Intent
import android.view.View
import android.webkit.WebView
import app.ui.binding.ArticleBinding

/**
 * The in-app browser's bottom bar buttons: kind 0 goes back, 1 goes forward, any other kind
 * shares the page shown.
 */
class ButtonClickListener(
    private val binding: ArticleBinding,
    private val fragment: InAppBrowserFragment,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val webView = binding.tag as WebView
        when (kind) {
            0 -> if (webView.canGoBack()) webView.goBack()
            1 -> if (webView.canGoForward()) webView.goForward()
            else -> {
                // Nothing is shared while no page has loaded.
                val url = webView.url ?: return
                val intent = Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, url)
                webView.title?.let { intent.putExtra(Intent.EXTRA_SUBJECT, it) }
                // A null chooser title leaves the system's default heading.
                fragment.startActivity(Intent.createChooser(intent, null))
            }
        }
    }
}
