package app.actions

import ch.nzz.vamp.data.model.User

/**
 * Reloads the bookmarks and hands them to the view model and the current user.
 */
internal class BookmarkSyncAction(private val viewModel: HomeViewModel) {
    /**
     * The bookmarks are loaded before any state changes, so a failed load leaves every value as it
     * was.
     */
    suspend fun run() {
        try {
            val bookmarks = viewModel.profileManager.loadBookmarks().toList()
            // Followed sections are emptied before the bookmarks are set.
            viewModel.followedSections.value = emptyList()
            viewModel.bookmarks.value = bookmarks
            (viewModel.user.value as? User)?.replaceBookmarks(bookmarks)
        } catch (e: Exception) {
            // Failures are ignored; the previous state stays.
        }
    }
}
