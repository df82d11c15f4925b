package app.purchase

import app.coroutines.awaitClosed
import app.flow.ProducerChannel
import app.settings.DefaultSettingsRepository
import ch.nzz.vamp.data.model.Config

suspend fun InitPurchasesContinuation(crs: ProducerChannel, profileRepository: ProfileRepository) {
    val onSuccess = InitPurchasesListener(crs)
    val onFailure = PurchaseCallback(crs)
    // With no config loaded the purchase setup is skipped, but the wait on the channel still
    // happens.
    val config: Config? = (profileRepository.configManager as DefaultSettingsRepository).config
    if (config != null) {
        profileRepository.c1ProfileService.purchases()
            .initializeInAppPurchases(config.c1.serviceIdAndroid, onSuccess, onFailure)
    }

    // Suspends until the channel closes, then runs the given cleanup.
    awaitClosed(crs, androidx.lifecycle.j_2(profileRepository, 7))
}
