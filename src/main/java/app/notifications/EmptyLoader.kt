/*
 * submit passes the nested setting lists to save, which writes them key by key.
 */
package app.notifications

import ch.nzz.vamp.data.model.Airship
import ch.nzz.vamp.data.model.Notification
import com.urbanairship.UAirship

/**
 * Hands the notification settings the user chose to Airship (the onboarding's submit step).
 */
class EmptyLoader {
    /**
     * save itself does not suspend, so the writes start on the caller's coroutine thread.
     */
    suspend fun submit(settings: List<List<Notification>>) {
        settings.save()
    }
}

/**
 * Stores each setting's key with its value in Airship's store: a setting by its configuration key
 * (settings without one are skipped), a sub item by its state key.
 */
fun List<List<Notification>?>.save() {
    val store = UAirship.h().getPreferenceDataStore()
    // Null groups are skipped, and items of any other Notification kind match no branch and are
    // ignored.
    forEach { group ->
        group?.forEach { item ->
            when (item) {
                is Airship.NotificationSetting -> item.configuration?.let { store.put(it.key, it.value) }
                is Airship.NotificationSetting.SubItem -> store.put(item.state.key, item.state.value)
            }
        }
    }
}
