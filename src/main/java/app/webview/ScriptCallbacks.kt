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

    /** After the read articles were marked on the page. */
    @JvmField
    val readArticles: (Any?) -> Unit = {}
}
