/*
 * Toggles a bookmark for a logged-in user, or opens settings when nobody is logged in. The
 * toggle's result picks the branch: the cached user gains or loses the id, listeners hear of it on
 * the main thread, and a navigation action is posted; only adding also prepares review info and
 * reruns ActivityRebinder.
 */
package app.actions

import android.app.Activity
import app.events.ErrorResource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun bookmarkToggleJob(
    viewModel: HomeViewModel,
    bookmarkId: String,
    activity: Activity
) {
    if (!viewModel.profileManager.isLoggedIn()) {
        withContext(Dispatchers.Main) { viewModel.openSettings() }
        return
    }
    try {
        val isBookmarked = viewModel.bookmarkManager.toggleBookmark(bookmarkId)
        if (isBookmarked) {
            viewModel.user.value?.addBookmark(bookmarkId)
            withContext(Dispatchers.Main) { viewModel.onBookmarkAdded(bookmarkId) }
            viewModel.navigationEvent.postValue(ErrorResource(ItemNavAction(bookmarkId)))
            viewModel.appRatingManager.prepareReviewInfo()
            withContext(Dispatchers.Main) {
                ActivityRebinder(viewModel, activity).run()
            }
        } else {
            viewModel.user.value?.removeBookmark(bookmarkId)
            withContext(Dispatchers.Main) { viewModel.onBookmarkRemoved(bookmarkId) }
            viewModel.navigationEvent.postValue(ErrorResource(ArticleNavAction(bookmarkId)))
        }
    } catch (e: Exception) {
        // Failures from any step after the login check are posted to profileLive rather than
        // thrown.
        viewModel.profileLive.postValue(ErrorResource(e))
    }
}
