/*
 * Prepares review info, then shows the review prompt for the given activity.
 */
package app.actions

import android.app.Activity
import kotlinx.coroutines.withContext

class ActivityInitWaiter(
    private val controller: HomeViewModel,
    private val activity: Activity
) {
    suspend fun run() {
        controller.appRatingManager.prepareReviewInfo()
        // Showing waits until preparation has returned and then runs on the main dispatcher.
        withContext(controller.coroutineDispatchers.main) {
            controller.appRatingManager.showReview(activity)
        }
    }
}
