/*
 * Decides whether to ask the user for a Play in-app review and then shows it. prepareReviewInfo
 * checks the remote-config settings, the days since install, the app-open count and the days since
 * the last prompt. Only when all of these pass does it fetch a ReviewInfo from Play and cache it.
 * showReview launches the flow with that cached object, stores the current time as the timestamp
 * the next check reads, and clears the cache. resumePendingReview reruns preparation when
 * reviewPending is set.
 */
package app.rating

import android.app.Activity
import android.content.Context
import app.config.AppPreferencesManager
import app.config.ConfigManager
import app.config.FlavorSettingsStore
import app.config.RemoteConfigLoader
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class InAppReviewManager(
    private val context: Context,
    private val configManager: ConfigManager,
    private val appPreferences: AppPreferencesManager) {

    private val reviewManager = ReviewManagerFactory.create(context)

    /**
     * A non-null value means every check passed, so showReview will launch the flow.
     */
    var reviewInfo: ReviewInfo? = null

    /**
     * Cleared by resumePendingReview after it reruns preparation.
     */
    var reviewPending = false

    suspend fun prepareReviewInfo() {
        // Skips all checks while a ReviewInfo is already cached, so repeated calls never request a
        // second flow.
        if (reviewInfo == null) {
            val config = (configManager as RemoteConfigLoader).config
            val settings = config?.general?.appReviewFlow
            if (settings != null && settings.enabled) {
                val minimumDaysAfterFirstInstall = settings.minimumDaysFromFirstInstall
                val firstInstallDate = context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime
                val calendarToday: Calendar = Calendar.getInstance()
                val daysSinceInstall = calendarToday.timeInMillis - firstInstallDate
                // Both thresholds are inclusive, and toDays truncates to whole days: with a
                // minimum of 7, an install 7 days and 1 hour old passes.
                if (TimeUnit.MILLISECONDS.toDays(daysSinceInstall) >= minimumDaysAfterFirstInstall &&
                    (appPreferences as FlavorSettingsStore).getInt(0, "appOpensCount")
                        >= settings.minimumAppStarts) {
                    // A missing timestamp defaults to 0, so elapsed time counts from the epoch and
                    // the frequency check passes on the first prompt.
                    val previousShownDate = appPreferences.preferences.getLong("lastShownAppRating", 0)
                    val daysAfterLastRatingRequest: Long =
                        TimeUnit.MILLISECONDS.toDays((Calendar.getInstance()).timeInMillis - previousShownDate)
                    if (daysAfterLastRatingRequest >= settings.daysFrequency) {
                        val request = reviewManager.requestReviewFlow()
                        // Suspends until the review flow request succeeds or fails
                        reviewInfo = suspendCancellableCoroutine<ReviewInfo> { continuation ->
                            request.addOnSuccessListener { continuation.resume(it) }
                            request.addOnFailureListener { continuation.resumeWithException(it) }
                        }
                    }
                }
            }
        }
    }

    suspend fun resumePendingReview() {
        if (reviewPending) {
            prepareReviewInfo()
            reviewPending = false
        }
    }

    fun showReview(activity: Activity) {
        reviewInfo?.let {
            reviewManager.launchReviewFlow(activity, it)
            (appPreferences as FlavorSettingsStore).preferences.edit()
                .putLong("lastShownAppRating", Calendar.getInstance().timeInMillis).apply()
        }
        // Cleared even when nothing was launched, so every prompt needs a fresh prepareReviewInfo
        // first.
        reviewInfo = null
    }
}
