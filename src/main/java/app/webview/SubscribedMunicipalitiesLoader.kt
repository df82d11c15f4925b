/*
 * Reads the subscribed-municipalities entry from the fragment web view's local storage and
 * suspends until the callback delivers a list or null. It stores the result on the fragment and
 * seeds the main view model's sync state.
 */
package app.webview

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class SubscribedMunicipalitiesLoader(
    val owner: WebViewFragment,
) {

    suspend fun load() {
        val bridge = owner.webViewBridge
        val webViewSnap = owner.getWebView()
        val result =
            suspendCancellableCoroutine<List<*>?> { cont ->
                webViewSnap?.evaluateJavascript(
                    "localStorage.getItem('subscribed-municipalities')",
                    MunicipalitiesCallback(bridge, cont),
                ) ?: cont.resume(null)
            }
        val prev = owner.items
        owner.items = result
        // The sync state is written only when the list changed, is non-null and no value is set
        // yet, so an existing value stays untouched.
        if (prev != result) {
            if (result != null) {
                val vm = owner.mainViewModel
                if (vm.syncState.value == null) {
                    vm.syncState.value = result
                }
            }
        }
    }
}
