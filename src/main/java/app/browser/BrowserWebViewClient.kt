/*
 * Every link the in-app browser is asked to load goes through route, which checks in a fixed
 * order: downloadable extension first, then a non-web scheme, then the supported-URL limit. Only a
 * link that passes all three stays in the web view. Each history update also refreshes the
 * fragment's back and forward buttons.
 */
package app.browser

import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageButton
import ch.azmedien.az_live_baselland.R
import downloads.DownloadManagerHolder
import jc.BookmarkIds

/**
 * Decides where the in-app browser's links go: files with a downloadable extension are handed to
 * the download manager, links that are not web pages and (when the config limits the browser)
 * pages outside the supported URLs open outside the app, and the rest load in the browser.
 */
class BrowserWebViewClient(
    private val context: InAppBrowserFragment,
    private val limitToSupportedUrls: Boolean,
    private val supportedHosts: List<String>,
    private val downloadableExtensions: List<String>,
    private val downloadManagerHolder: DownloadManagerHolder,
) : WebViewClient() {

    /**
     * Returning true stops the web view from loading the link; returning false lets it load.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
        route(request.url)

    /** True when the link was handled outside the browser, false when the browser loads it. */
    fun route(uri: Uri): Boolean {
        // The extension check comes first, so a listed file is downloaded even when it sits on a
        // supported page.
        if (isDownloadable(uri)) {
            download(uri)
            return true
        }
        // A missing scheme gives null, which is neither http nor https, so such a link opens
        // outside the app.
        val scheme = uri.scheme?.lowercase()
        if (scheme != "http" && scheme != "https") {
            openOutside(uri)
            return true
        }
        if (limitToSupportedUrls && !isSupported(uri.toString())) {
            openOutside(uri)
            return true
        }
        return false
    }

    /** The URL's normalized and formatted form starts with one of the supported URLs. */
    fun isSupported(url: String): Boolean {
        // Compares plain prefixes, so a supported entry matches every formatted URL that begins
        // with it, including deeper paths.
        val formatted = BookmarkIds.formatUrl(BookmarkIds.normalizeUrl(url))
        return supportedHosts.any { formatted.startsWith(it) }
    }

    /** The last path segment's extension, with or without its dot, is one of the configured ones. */
    fun isDownloadable(uri: Uri): Boolean {
        // A URL with no path segment, or whose last segment has no dot, is never downloadable. For
        // example, ".../files/report.PDF" gives "pdf", which matches a configured ".pdf" or "PDF".
        val segment = uri.lastPathSegment ?: return false
        if (!segment.contains('.')) return false
        val extension = segment.substringAfterLast('.').lowercase()
        return downloadableExtensions.any { it.removePrefix(".").lowercase() == extension }
    }

    private fun download(uri: Uri) {
        val request = DownloadManager.Request(uri)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setTitle(uri.lastPathSegment)
        // With no download manager, nothing is enqueued, and route has already reported the link
        // as handled.
        downloadManagerHolder.downloadManager?.enqueue(request)
    }

    private fun openOutside(uri: Uri) {
        // A fragment that is no longer attached has no activity, and the link is then dropped.
        val activity = context.activity ?: return
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            // No app takes the link; the browser stays on its page.
        }
    }

    /** Back and forward are enabled only while the web view can go that way. */
    override fun doUpdateVisitedHistory(view: WebView, url: String?, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)
        // Runs after the default handling; with no fragment view, the buttons are left as they
        // are.
        val root = context.view ?: return
        root.findViewById<ImageButton>(R.id.navigateBackButton)?.let {
            InAppBrowserFragment.setButtonEnabled(it, view.canGoBack())
        }
        root.findViewById<ImageButton>(R.id.navigateForwardButton)?.let {
            InAppBrowserFragment.setButtonEnabled(it, view.canGoForward())
        }
    }
}
