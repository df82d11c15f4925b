/*
 * Opens a URL passed in the intent inside a web view. The title from the intent goes on a toolbar
 * whose back arrow ends the activity.
 */
package io.fenteno.views

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import io.fenteno.R

/**
 * Shows a link of a paywall in a web view under a toolbar with its title and a back arrow.
 */
class PLYWebViewActivity : AppCompatActivity() {

    /**
     * The annotation only quiets the lint warning about enabling JavaScript.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ply_activity_webview)

        findViewById<Toolbar>(R.id.toolbar)?.apply {
            title = intent.getStringExtra(EXTRA_TITLE)
            setNavigationIcon(R.drawable.ply_ic_arrow_back_black)
            setNavigationOnClickListener { finish() }
        }

        findViewById<WebView>(R.id.webView)?.apply {
            settings.javaScriptEnabled = true
            // With a WebViewClient set, links followed in the page load in this view instead of
            // being handed to another app.
            webViewClient = WebViewClient()
            // Without a URL extra, nothing is loaded.
            intent.getStringExtra(EXTRA_URL)?.let { loadUrl(it) }
        }
    }

    companion object {
        private const val EXTRA_URL = "url"
        private const val EXTRA_TITLE = "title"

        fun newIntent(context: Context, url: String, title: String): Intent {
            return Intent(context, PLYWebViewActivity::class.java)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_TITLE, title)
        }
    }
}
