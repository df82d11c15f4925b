/*
 * A static entry point that passes an article id, and the activity itself, to the activity's main
 * view model toggleBookmark.
 */
package bookmarks

import ch.nzz.vamp.MainActivity

/**
 * Bookmarks by article id, through the activity's view model.
 */
object BookmarkIds {
    /** Bookmarks the article with [articleId] (or removes the bookmark it already has). */
    @JvmStatic
    fun register(activity: MainActivity, articleId: String) {
        activity.mainViewModel.toggleBookmark(activity, articleId)
    }
}
