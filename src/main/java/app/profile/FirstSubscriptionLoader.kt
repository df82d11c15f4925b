/*
 * Validates the current user's first active subscription through the view model; with no current
 * user or no subscription list it passes an empty string, while an empty list throws at get(0).
 */
package app.profile

class FirstSubscriptionLoader(private val viewModel: PianoSubscriptionManager) {
    suspend fun load() {
        viewModel.validatePurchase(viewModel.currentUser?.activeSubscriptions?.get(0).orEmpty())
    }
}
