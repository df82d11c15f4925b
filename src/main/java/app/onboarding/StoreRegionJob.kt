package app.onboarding

import ch.nzz.vamp.data.model.Region
import ch.nzz.vamp.objects.UserProperty

internal object StoreRegionJob {
    suspend fun run(viewModel: NotificationSettingsViewModel, region: Region) {
        try {
            val isLoggedIn = viewModel.profileManager.isLoggedIn()
            // Logged-out users get no event at all, neither true nor false.
            if (!isLoggedIn) return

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
