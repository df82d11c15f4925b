/*
 * Prepares review info in the calling context, then switches to the main thread to show the review
 * for the activity.
 */
package app.actions

import android.app.Activity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OpenPlayerCoroutine(
    private val viewModel: HomeViewModel,
    private val activity: Activity,
) {
    suspend fun execute() {
        viewModel.appRatingManager.prepareReviewInfo()
        withContext(Dispatchers.Main) {
            viewModel.appRatingManager.showReview(activity)
        }
    }
}
