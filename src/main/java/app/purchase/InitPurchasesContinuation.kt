/*
 * Producer block for a purchase-state channel. It attaches success and failure listeners to the
 * producer scope and starts in-app purchase setup with the Android service ID from the loaded
 * config. It then suspends until the channel closes.
 */
package app.purchase

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.ProducerScope
import app.config.RemoteConfigLoader
import ch.nzz.vamp.data.model.Config

class InitPurchasesContinuation(private val profileRepository: ProfileRepository) : suspend (ProducerScope<PurchaseState>) -> Unit {
    override suspend fun invoke(crs: ProducerScope<PurchaseState>) {
    val onSuccess = InitPurchasesListener(crs)
    val onFailure = PurchaseCallback(crs)
    val config: Config? = (profileRepository.configManager as RemoteConfigLoader).config
    // With no config loaded, setup is skipped and the producer stays open until closed.
    if (config != null) {
        profileRepository.c1ProfileService.connector
            .initializeInAppPurchases(config.c1.serviceIdAndroid, onSuccess, onFailure)
    }

    // awaitClose suspends until the channel is closed or cancelled, then runs the given block.
    crs.awaitClose(androidx.lifecycle.j_2(profileRepository, 7) as () -> Unit)
}
}
