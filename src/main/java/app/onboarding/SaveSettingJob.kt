/*
 * Writes one boolean preference, reloads the settings, saves them only when asked to and posts the
 * reloaded list to the view model.
 */
package app.onboarding

import app.notifications.save
import ch.nzz.vamp.data.model.Notification

internal object SaveSettingJob {
    suspend fun run(
        viewModel: NotificationSettingsViewModel,
        key: String,
        value: Boolean,
        parentSettings: List<List<Notification>?>,
        saveImmediately: Boolean
    ): Boolean {
        return try {
            val manager = viewModel.notificationManager
            val prefs = manager.appPreferencesManager
            prefs.putBoolean(key, value)
            val items = manager.loadNotificationSettings()
            if (saveImmediately) {
                items.save()
            }
            viewModel.mutableNotifications.postValue(items)
            // The result is saveImmediately itself, so a successful write with saveImmediately
            // false still returns false; an exception also returns false and posts nothing, though
            // the preference may already be written.
            saveImmediately
        } catch (e: Exception) {
            false
        }
    }
}
