/*
 * Shows the app review prompt on the activity, skipping prepareReviewInfo.
 */
package app.actions

import android.app.Activity

class OpenActivityCoroutine(
    private val viewModel: HomeViewModel,
    private val activity: Activity,
) {
    fun execute() {
        viewModel.appRatingManager.showReview(activity)
    }
}
