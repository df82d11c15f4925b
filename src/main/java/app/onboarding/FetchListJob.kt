package app.onboarding

import ch.nzz.vamp.objects.Status

/**
 * Loads notification settings, publishing Idle plus the list on success, or Error, the exception
 * and a null list on failure.
 */
internal object FetchListJob {
    suspend fun run(viewModel: NotificationSettingsViewModel) {
        try {
            val items = viewModel.notificationManager.loadNotificationSettings()
            viewModel.mutableStatus.value = Status.Idle
            viewModel.mutableNotifications.value = items
        } catch (throwable: Exception) {
            viewModel.mutableStatus.value = Status.Error
            // The failure is published through mutableRegions, the same holder RegionCheckJob and
            // StoreRegionJob use for their exceptions.
            viewModel.mutableRegions.value = throwable
            viewModel.mutableNotifications.value = null
        }
    }
}
