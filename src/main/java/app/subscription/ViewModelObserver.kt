package app.subscription

import app.audio.player.EventCollector
import app.purchase.InitPurchasesContinuation
import app.purchase.ProfileRepository
import app.util.KoinSupport

class ViewModelObserver(private val viewModel: SubscriptionViewModel) {

    /**
     * Suspends until the flow finishes, sending each emitted value to the view model through
     * collector slot 1.
     */
    suspend fun collectState() {
        KoinSupport
            .flow(
                InitPurchasesContinuation(
                    viewModel.subscriptionsService as ProfileRepository
                )
            ).collect(EventCollector(viewModel, 1))
    }
}
