/*
 * Collects a callback-based flow built from the subscription service into an EventCollector bound
 * to the view model; invoke suspends until that flow closes or the coroutine is cancelled.
 */
package app.subscription

import app.audio.player.EventCollector
import app.purchase.InitPurchasesContinuation
import app.purchase.ProfileRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.callbackFlow

class ViewModelObserver(private val viewModel: SubscriptionViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        callbackFlow(
                InitPurchasesContinuation(
                    viewModel.c1SubscriptionsService as ProfileRepository
                )
            ).collect(EventCollector(viewModel, 1))
    }
}
