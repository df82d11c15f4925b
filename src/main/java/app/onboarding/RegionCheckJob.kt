/*
 * Submits onboarding, then either hands the region to StoreRegionJob or posts success on events at
 * once; a failed submit posts false and puts the exception into mutableRegions.
 */
package app.onboarding

import androidx.lifecycle.viewModelScope
import ch.nzz.vamp.data.model.Region
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal object RegionCheckJob {
    suspend fun run(viewModel: NotificationSettingsViewModel, region: Region?) {
        try {
            viewModel.notificationManager.submitOnboarding()
            if (region != null) {
                // The launch is not awaited, so run returns before the region is stored, and
                // StoreRegionJob posts its own result later.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    StoreRegionJob.run(viewModel, region)
                }
            } else {
                viewModel.events.postValue(true)
            }
        } catch (throwable: Exception) {
            viewModel.events.postValue(false)
            viewModel.mutableRegions.postValue(throwable)
        }
    }
}
