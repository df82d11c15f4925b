package app.actions

import android.app.Activity

/**
 * Hands the activity to the view model's app rating manager.
 */
internal class ActivityRegistrar(
    private val viewModel: HomeViewModel, private val activity: Activity,
) {
    /**
     * This suspends until registration finishes. Any exception reaches the caller because nothing
     * catches it here.
     */
    suspend fun run() {
        viewModel.appRatingManager.showReview(activity)
    }
}
