package app.actions

import ch.nzz.vamp.data.model.User
import app.events.ErrorResource

class RemoveBookmarkCoroutine(
    private val viewModel: HomeViewModel,
    private val bookmarkId: String,
) {
    suspend fun execute() {
        if (!viewModel.profileManager.isLoggedIn()) {
            viewModel.openSettings()
            return
        }
        // The local user copy is updated before the profile manager call, so it stays changed if
        // that call throws.
        try {
            (viewModel.user.value as User?)?.removeBookmark(bookmarkId)

            viewModel.profileManager.removeBookmark(bookmarkId)
            viewModel.onBookmarkRemoved(bookmarkId)

            viewModel.navigationEvent.value = ErrorResource(ArticleNavAction(bookmarkId))
        } catch (e: Exception) {
            viewModel.profileLive.value = ErrorResource(e)
        }
    }
}
