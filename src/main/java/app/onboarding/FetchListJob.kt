/*
 * Loads the notification settings for a view model and posts the outcome to its status,
 * notification list and mutableRegions holders. invoke starts run as a coroutine on the given
 * continuation without interception, so it returns either run's result or the suspension marker.
 */
package app.onboarding

import ch.nzz.vamp.objects.Status
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

internal class FetchListJob(
    private val owner: NotificationSettingsViewModel,
    @Suppress("unused") private val completion: Continuation<Any?>?
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    /** The coroutine body that [NotificationSettingsViewModel.loadNotifications] launches. */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend { run(owner) }.startCoroutineUninterceptedOrReturn(continuation)

    suspend fun run(viewModel: NotificationSettingsViewModel) {
        try {
            val items = viewModel.notificationManager.loadNotificationSettings()
            viewModel.mutableStatus.postValue(Status.Idle)
            viewModel.mutableNotifications.postValue(items)
        } catch (throwable: Exception) {
            // Any exception sets Error, puts the exception itself into mutableRegions and clears
            // the notification list to null.
            viewModel.mutableStatus.postValue(Status.Error)
            viewModel.mutableRegions.postValue(throwable)
            viewModel.mutableNotifications.postValue(null)
        }
    }
}
