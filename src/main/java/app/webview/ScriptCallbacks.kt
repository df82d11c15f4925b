package app.webview

/**
 * Callbacks of scripts whose result the app does not use.
 */
object ScriptCallbacks {
    /** After the slider was closed. */
    @JvmField
    val closeSlider: (Any?) -> Unit = {}

    /** After the bookmarks were marked on the page. */
    @JvmField
    val bookmarks: (Any?) -> Unit = {}

    /** One id of the read articles or bookmarks, quoted as a string of the page's script array. */
    @JvmField
    val quotedId: (Any?) -> CharSequence = { "\"$it\"" }

    /** After the read articles were marked on the page. */

    @JvmField
    val readArticles: (Any?) -> Unit = {}
}
