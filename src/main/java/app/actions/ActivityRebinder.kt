/*
 * Shows the review prompt for the held activity, without preparing review info first.
 */
package app.actions

import android.app.Activity

class ActivityRebinder(
    private val controller: HomeViewModel,
    private val activity: Activity
) {
    fun run() {
        controller.appRatingManager.showReview(activity)
    }
}
