/*
 * Toggles the bookmark state of an article for a logged-in user, records the change with the
 * tracking manager and announces it on one of two flows. toggleBookmark checks the id and the
 * login first. It then asks the profile whether the article is bookmarked and takes either the add
 * path or the remove path, each ending by emitting the id.
 */
package app.di

import app.profile.ProfileManager
import app.tracking.TrackingManager
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class ToggleBookmarkUseCase(
    private val profileManager: ProfileManager,
    private val trackingManager: TrackingManager
) {
    /**
     * With no replay, an emitted id reaches only collectors active at that moment. The 16 extra
     * slots let emit return at once unless slow collectors leave the buffer full, in which case
     * emit suspends.
     */
    private val added = MutableSharedFlow<String>(extraBufferCapacity = 16)
    private val removed = MutableSharedFlow<String>(extraBufferCapacity = 16)

    /** The ids of the articles bookmarked, as they are bookmarked (the view model follows them). */
    val addedBookmarks: SharedFlow<String> get() = added

    /** The ids of the articles whose bookmark was removed. */
    val removedBookmarks: SharedFlow<String> get() = removed

    /**
     * Returns true when the article is now bookmarked and false when the bookmark was removed. A
     * null id or a logged-out user throws IllegalStateException before anything changes.
     */
    suspend fun toggleBookmark(articleId: String?): Boolean {
        if (articleId == null) {
            throw IllegalStateException("ArticleId null")
        }
        if (!profileManager.isLoggedIn()) {
            throw IllegalStateException("User not logged in")
        }
        return if (!profileManager.isBookmarked(articleId)) {
            profileManager.addBookmark(articleId)
            // The tracking event is sent with an empty title.
            trackingManager.trackAddBookmark(
                articleId = articleId,
                articleTitle = "",
                fromWebview = false
            )
            added.emit(articleId)
            true
        } else {
            profileManager.removeBookmark(articleId)
            trackingManager.trackRemoveBookmark(
                articleId = articleId,
                articleTitle = ""
            )
            removed.emit(articleId)
            false
        }
    }
}
