package app.subscription

import app.purchase.ProfileRepository
import app.purchase.SettingsRepository
import ch.nzz.vamp.objects.Status

class ProductQueryCoroutine(
    private val viewModel: SubscriptionViewModel,
    private val params: List<*>
) {
    suspend fun query() {
        try {
            // Loading is posted before the query; the status then ends as Idle on success or Error
            // on any exception.
            viewModel.statusLiveData.k(Status.Loading)
            val productDetails = viewModel.pendingLiveData.value
            val productRepository = viewModel.subscriptionsService as SettingsRepository
            val checked = (productRepository as ProfileRepository).loadProfile(params)
            // The result is posted only when loadProfile returns; if it throws, the pending value
            // is left as it was.
            productDetails.k(checked)
            viewModel.statusLiveData.k(Status.Idle)
        } catch (e: Exception) {
            viewModel.statusLiveData.k(Status.Error)
        }
    }
}
