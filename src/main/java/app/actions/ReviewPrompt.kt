/*
 * Shows the review prompt for the held activity; no review info is prepared here.
 */
package app.actions

import android.app.Activity

class ReviewPrompt(
    private val controller: HomeViewModel,
    private val activity: Activity
) {
    fun run() {
        controller.appRatingManager.showReview(activity)
    }
}
