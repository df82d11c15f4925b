package app.di

import app.profile.ProfileManager
import app.tracking.TrackingManager

class ToggleBookmarkUseCase(
    private val profileManager: ProfileManager,
    private val trackingManager: TrackingManager
) {
    /**
     * A null articleId or a logged-out user throws before any bookmark change or tracking call.
     * Returns the new state: true when the article is now bookmarked, false when it was removed.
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
            // Tracking runs only after the bookmark change has returned, and the title is always
            // sent empty here.
            trackingManager.trackAddBookmark(
                articleId = articleId,
                articleTitle = "",
                fromWebview = false
            )
            true
        } else {
            profileManager.removeBookmark(articleId)
            trackingManager.trackRemoveBookmark(
                articleId = articleId,
                articleTitle = ""
            )
            false
        }
    }
}
