/*
 * Saves one toggled notification setting through SaveSettingJob on the IO dispatcher and reports
 * the toggle to tracking. A SubItem uses its state key and borrows the tracking group of the first
 * entry in parentSettings at its position, while a plain NotificationSetting uses its
 * configuration key and its own group. Tracking follows only a true result, the key and value are
 * logged either way, and other notification types do nothing.
 */
package app.onboarding

import logging.AppLog
import ch.nzz.vamp.data.model.Airship
import ch.nzz.vamp.data.model.Notification
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object SyncNotificationSettingJob {
    suspend fun run(
        notification: Notification,
        parentSettings: List<List<Notification>?>,
        position: Int,
        viewModel: NotificationSettingsViewModel,
        value: Boolean,
        saveImmediately: Boolean
    ) {
        if (notification is Airship.NotificationSetting.SubItem) {
            val parentEntry = parentSettings.getOrNull(position)
            // An out-of-range position, a null or empty entry, or a first element of another type
            // leaves parent null, so tracking gets a null group.
            val parent = parentEntry?.firstOrNull() as? Airship.NotificationSetting
            val key = notification.state.key
            val success = withContext(Dispatchers.IO) {
                SaveSettingJob.run(viewModel, key, value, parentSettings, saveImmediately)
            }
            if (success) {
                viewModel.trackingManager.trackPushNotificationToggle(
                    notification.title,
                    parent?.trackingGroup,
                    value
                )
            }
            AppLog.tag("SettingsNotification")
            AppLog.i("key: $key, value: $value")
        } else if (notification is Airship.NotificationSetting) {
            // Without a configuration key the toggle is neither saved, tracked nor logged.
            val key = notification.configuration?.key ?: return
            val success = withContext(Dispatchers.IO) {
                SaveSettingJob.run(viewModel, key, value, parentSettings, saveImmediately)
            }
            if (success) {
                viewModel.trackingManager.trackPushNotificationToggle(
                    notification.title,
                    notification.trackingGroup,
                    value
                )
            }
            AppLog.tag("SettingsNotification")
            AppLog.i("key: $key, value: $value")
        }
    }
}
