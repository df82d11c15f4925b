/*
 * Holds one volatile flag that one thread can set and another read through runInBackground without
 * locking.
 */
package app.webview

/**
 * Where the reader stands in a list of articles opened from a page; shared by the web views.
 * While the list runs in the background, a page reloaded behind it is not shown.
 */
class ListNavigationState {
    @Volatile
    var inBackground: Boolean = false

    fun runInBackground(): Boolean = inBackground
}
