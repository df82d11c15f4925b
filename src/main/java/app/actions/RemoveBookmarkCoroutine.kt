/*
 * For a logged-in user, removes the bookmark from the cached user and then the profile manager,
 * tells the view model on the main thread and posts article navigation; a logged-out user gets
 * settings instead.
 */
package app.actions

import ch.nzz.vamp.data.model.User
import app.events.ErrorResource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemoveBookmarkCoroutine(
    private val viewModel: HomeViewModel,
    private val bookmarkId: String,
) {
    suspend fun execute() {
        if (!viewModel.profileManager.isLoggedIn()) {
            withContext(Dispatchers.Main) { viewModel.openSettings() }
            return
        }
        try {
            (viewModel.user.value as User?)?.removeBookmark(bookmarkId)

            viewModel.profileManager.removeBookmark(bookmarkId)
            withContext(Dispatchers.Main) { viewModel.onBookmarkRemoved(bookmarkId) }

            viewModel.navigationEvent.postValue(ErrorResource(ArticleNavAction(bookmarkId)))
        } catch (e: Exception) {
            // Errors skip the remaining steps and go to profileLive.
            viewModel.profileLive.postValue(ErrorResource(e))
        }
    }
}
