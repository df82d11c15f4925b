/*
 * For a logged-in user, stores the bookmark via the profile manager and on the cached user, posts
 * navigation, tells the view model on the main thread, then prepares and shows a review prompt;
 * otherwise settings open.
 */
package app.actions

import android.app.Activity
import ch.nzz.vamp.data.model.User
import app.events.ErrorResource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AddBookmarkCoroutine(
    private val viewModel: HomeViewModel,
    private val bookmarkId: String,
    private val activity: Activity,
) {
    suspend fun execute() {
        if (!viewModel.profileManager.isLoggedIn()) {
            withContext(Dispatchers.Main) { viewModel.openSettings() }
            return
        }
        try {
            viewModel.profileManager.addBookmark(bookmarkId)
            (viewModel.user.value as User?)?.addBookmark(bookmarkId)
            viewModel.navigationEvent.postValue(ErrorResource(ItemNavAction(bookmarkId)))
            withContext(Dispatchers.Main) { viewModel.onBookmarkAdded(bookmarkId) }
            viewModel.appRatingManager.prepareReviewInfo()
            withContext(Dispatchers.Main) {
                viewModel.appRatingManager.showReview(activity)
            }
        } catch (e: Exception) {
            // A failure in any step skips the later steps and is posted to profileLive.
            viewModel.profileLive.postValue(ErrorResource(e))
        }
    }
}
