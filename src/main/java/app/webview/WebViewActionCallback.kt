/*
 * Turns observed values into actions on a WebViewFragment, with kind choosing the action. Kinds
 * 0–3 and 5 carry an ErrorResource, which handleEvent dispatches again on the same kind. Kind 4
 * sets the font size, and kind 6 tracks the referring element. Any other kind stores a
 * municipality list in the page's localStorage and reloads the page once the fragment is started.
 */
package app.webview

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import app.events.ErrorResource
import app.di.ModuleLambda
import app.billing.PushNotificationTracking
import logging.AppLog
import ch.nzz.vamp.data.model.AnchorDeepLink
import ch.nzz.vamp.data.model.CustomEvent
import kotlinx.coroutines.launch

internal class WebViewActionCallback(
    private val fragment: WebViewFragment,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(event: Any?) {
        val f = fragment
        when (kind) {
            0 -> handleEvent(event as ErrorResource<*>)
            1 -> handleEvent(event as ErrorResource<*>)
            2 -> handleEvent(event as ErrorResource<*>)
            3 -> handleEvent(event as ErrorResource<*>)
            4 -> f.setFontSize(event as Int)
            5 -> handleEvent(event as ErrorResource<*>)
            6 -> {
                val element = event as String?
                val hasReferringElement = !element.isNullOrBlank()
                // Reloads only for a non-blank element that differs from the stored one; the
                // element is stored either way. For example, with "a" stored, "a" does not reload,
                // while "" does not reload either but replaces "a".
                if (hasReferringElement && element != f.referringElement) {
                    f.loadPage(true, true, true)
                }
                f.referringElement = element
            }
            else -> {
                val list = event as List<*>?
                if (list != f.items) {
                    // A null list skips the script but is still stored and still triggers the
                    // reload below.
                    list?.let {
                        val m = f.webViewBridge
                        m.evaluateScript(
                            f.getWebView(),
                            """
            localStorage.setItem('subscribed-municipalities','${m.gsonProvider.gson.toJson(list)}')
        """.trimIndent(),
                            ModuleLambda.debugSink
                        )
                    }
                    f.items = list
                    AppLog.tag("Gemeinden")
                    AppLog.i("url: ${f.url} store: ${f.webViewBridge.gsonProvider.gson.toJson(f.items)}")
                    val owner = f.viewLifecycleOwner
                    // Scoped to the view lifecycle, so the coroutine is cancelled with the view,
                    // and whenStarted suspends the block until the fragment reaches STARTED.
                    owner.lifecycleScope.launch {
                        // Reload once the fragment is at least started
                        f.lifecycle.whenStarted {
                            // The page container is made visible only when the reader is not
                            // running in the background.
                            if (!f.readerState.value.runInBackground()) {
                                f.binding?.run {
                                    pageContainer.alpha = 1.0f
                                    pageContainer.visibility = View.VISIBLE
                                }
                            }
                            // Clears both flags before loadPage so the reload is not treated as an
                            // already-loaded page.
                            f.isLoaded = false
                            f.isViewCreated = false
                            f.loadPage(true, true, true)
                        }
                    }
                }
            }
        }
    }


    /**
     * Switches on the same kind as invoke, so it handles kinds 0, 1, 2, 3 and 5, with 5 taking the
     * else branch.
     */
    private fun handleEvent(resource: ErrorResource<*>) {
        val f = fragment
        when(this.kind){
            0 -> {
                if (resource.getContentIfNotHandled() != null) {
                    f.getWebView()?.animateBars(1.0f, false)
                }
            }
            1 -> {
                // The content is read only after the view is created; before that, the resource is
                // not touched.
                if (f.isViewCreated) {
                    val push = resource.getContentIfNotHandled()
                    if (push != null) f.webViewBridge
                        .pushNotification(f.getWebView(), push as PushNotificationTracking)
                }
            }
            2 -> {
                val anchorDeepLink = resource.content as AnchorDeepLink
                val anchorId = anchorDeepLink.deepLinkId
                val anchorTag = anchorDeepLink.anchorTag
                // The contains checks are case-sensitive, and because of short-circuiting,
                // getContentIfNotHandled is called only when the url or article id contains the
                // anchor id.
                if ((f.url.contains(
                        anchorId,
                        false
                    ) || f.articleId.contains(anchorId, false)) && resource.getContentIfNotHandled() != null
                ) {
                    f.lastUrl = anchorTag
                }
            }
            3 -> {
                f.trackReferrer()
            }
            else -> {
                // The slider is closed only on the home tab, the first screen or a subdepartment,
                // and only when the resource returns content.
                if ((f.isHomeTab || f.isFirstScreen || f.isSubdepartment) && resource.getContentIfNotHandled() != null) {
                        f.webViewBridge.dispatchEvent(
                            f.getWebView(),
                            CustomEvent.CloseSliderEvent(),
                            ScriptCallbacks.closeSlider
                        )
                }
            }
        }
    }


}
