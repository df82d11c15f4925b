/*
 * Loads product data for a subscription screen in a coroutine, posting Loading first, then the
 * result and Idle on success, or Error if any step throws an Exception.
 */
package app.subscription

import app.purchase.ProfileRepository
import app.purchase.SettingsRepository
import ch.nzz.vamp.objects.Status
import kotlinx.coroutines.CoroutineScope

class ProductQueryCoroutine(
    private val viewModel: SubscriptionViewModel,
    private val params: List<*>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            viewModel.getStatusLiveData().postValue(Status.Loading)
            val productDetails = viewModel.pendingLiveData.value
            val productRepository = viewModel.c1SubscriptionsService as SettingsRepository
            // The repository call receives params unchanged, and its result is posted to the
            // LiveData held as pendingLiveData's value.
            val checked = (productRepository as ProfileRepository).loadProfile(params)
            productDetails.postValue(checked)
            viewModel.getStatusLiveData().postValue(Status.Idle)
        } catch (e: Exception) {
            viewModel.getStatusLiveData().postValue(Status.Error)
        }
    }
}
