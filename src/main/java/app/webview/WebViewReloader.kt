/*
 * Waits one second, then reloads only if the owning fragment is still resumed: the listed error
 * codes trigger a data reload, and other codes reload the page.
 */
package app.webview

import android.webkit.WebView
import ch.nzz.vamp.errorshandling.ReloadDataEvent
import kotlinx.coroutines.delay

class WebViewReloader(
    val owner: VampWebViewClient,
    val reloadMode: Int,
    val webView: WebView?,
) {

    suspend fun reload() {
        // delay is cancellable, so cancelling the calling coroutine during the wait skips the
        // reload entirely.
        delay(1000L)
        if (!owner.webviewFragment.isResumed) {
            return
        }
        when (reloadMode) {
            // WebViewClient network error codes reload the data instead of the page.
            -8, -7, -6, -2, -1 -> {
                owner.mainViewModel.reloadData(ReloadDataEvent.WebView)
            }
            else -> {
                webView?.reload()
            }
        }
    }
}
