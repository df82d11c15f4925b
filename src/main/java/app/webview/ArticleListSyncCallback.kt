/*
 * Pushes a list of article ids into the page and hands it to an ArticleReadTask, with kind
 * choosing the route. Kind 0 and the default branch both need a signed-in user with c1LegalPer.
 * They inject the service session id and the ids into the web view through webViewBridge, then
 * post an ArticleReadTask. Kind 1 only posts the task. The task runs on the view's message queue
 * after invoke returns.
 */
package app.webview

import android.view.View

internal class ArticleListSyncCallback(
    private val fragment: WebViewFragment,
    private val view: View,
    private val kind: Int
) : (List<String>?) -> Unit {

    /**
     * Fixes kind 1; the view comes first here but second in the primary constructor.
     */
    constructor(view: View, fragment: WebViewFragment) : this(fragment, view, 1)

    override fun invoke(idList: List<String>?) {
        when (kind) {
            0 -> {
                val f = fragment
                // A null user ends the call with nothing posted; a user who is not signed in or
                // lacks c1LegalPer gets neither script nor task.
                val u = f.user ?: return
                if (u.signedIn && u.c1LegalPer) {
                    f.user?.let {
                        if (it.signedIn) {
                            // This route needs a non-null list; the !! throws on null before any
                            // script is built.
                            val ids = idList!!
                            val bridge = f.webViewBridge
                            val webView = f.getWebView()
                            val serviceSessionId = it.serviceSessionId
                            // Each id is quoted and the ids are joined with commas, so ["a", "b"]
                            // becomes "a", "b" inside the JS array literal; an empty list yields a
                            // lone pair of quotes, which is one empty-string element.
                            val joinedIds = ids.joinToString("\", \"", "\"", "\"")
                            // Pass the session and bookmarked ids to the page and mark the bookmarks
                            bridge.evaluateScript(
                                webView,
                                "\n              window.digitalData.user[0].profile[0].attributes.c1.sessionID = \"" +
                                    serviceSessionId +
                                    "\";\n              window.vamp.bookmarks = [" + joinedIds +
                                    "];\n              document.querySelectorAll('.bookmark').forEach(function(bookmark) {\n                 window.vampBridge.bookmarkArticles(bookmark, [" +
                                    joinedIds + "], 2)\n                });\n            ",
                                ScriptCallbacks.bookmarks
                            )
                        }
                        // Posted whenever the user read again here is non-null, even if the inner
                        // signedIn check fails, so the task runs with kind 0.
                        view.post(ArticleReadTask(idList, f, 0))
                    }
                }
            }
            1 -> {
                // Skips every user check and forwards the list as received, which may be null.
                view.post(ArticleReadTask(idList, fragment, 1))
            }
            else -> {
                // Handles kind 2 and any other value with the same gate as kind 0, but fills
                // readArticles and marks .teaser elements instead of bookmarks; the task is posted
                // with kind 2 whatever the original kind was.
                val f = fragment
                val u = f.user ?: return
                if (u.signedIn && u.c1LegalPer) {
                    f.user?.let {
                        if (it.signedIn) {
                            val readIds = idList!!
                            val bridge = f.webViewBridge
                            val webView = f.getWebView()
                            val serviceSessionId = it.serviceSessionId
                            val joinedIds = readIds.joinToString("\", \"", "\"", "\"")
                            // Pass the session and read ids to the page and mark the read teasers
                            bridge.evaluateScript(
                                webView,
                                "\n              window.digitalData.user[0].profile[0].attributes.c1.sessionID = \"" +
                                    serviceSessionId +
                                    "\";\n              window.vamp.readArticles = [" + joinedIds +
                                    "];\n              document.querySelectorAll('.teaser').forEach(function(teaser) {\n                 window.vampBridge.readArticles(teaser, [" +
                                    joinedIds + "])\n                });\n            ",
                                ScriptCallbacks.readArticles
                            )
                        }
                        view.post(ArticleReadTask(idList, f, 2))
                    }
                }
            }
        }
    }
}
