/*
 * evaluateScript and dispatchEvent never use their receiver and pass their arguments straight on
 * to the static methods; getFontSize alone reads the receiver, through its fontChangeManager.
 */
package app.webview

import android.webkit.WebView

/*
 * Kotlin callers reach WebViewScripts' static script helpers through the instance they hold.
 */

fun WebViewScripts.evaluateScript(webView: WebView?, data: String, callback: Function1<Nothing, Any?>) =
    WebViewScripts.evaluateScript(webView, data, callback)

fun WebViewScripts.dispatchEvent(webView: WebView?, data: ch.nzz.vamp.data.model.CustomEvent, callback: Function1<Nothing, Any?>) =
    WebViewScripts.dispatchEvent(webView, data, callback)

/** The article font size the reader chose, as the page's digitalData holds it. */
fun WebViewScripts.getFontSize(): Int = fontChangeManager.currentFontSize()
