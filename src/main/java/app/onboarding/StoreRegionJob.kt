package app.onboarding

import ch.nzz.vamp.data.model.Region
import ch.nzz.vamp.objects.UserProperty

internal object StoreRegionJob {
    suspend fun run(viewModel: NotificationSettingsViewModel, region: Region) {
        try {
            // Stored for logged-out users as well: a guest's property goes by the device's tracking id.
            // A null region key stores nothing but still reports success; the key is uppercased,
            // so "ch" becomes "CH".
            region.key?.let { key ->
                viewModel.profileManager.setUserProperty(
                    UserProperty.Region,
                    key.uppercase()
                )
            }
            viewModel.events.postValue(true)
        } catch (throwable: Exception) {
            viewModel.events.postValue(false)
            viewModel.mutableRegions.postValue(throwable)
        }
    }
}
