/*
 * Finishes a purchase inside a coroutine. It validates productId through the view model and shows
 * a long error toast if validation fails. It then dismisses the paywall and tells MainActivity
 * whether validation succeeded.
 */
package app.profile

import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import ch.azmedien.az_live_baselland.R
import ch.nzz.vamp.MainActivity

class PurchaseCompletion(
    private val viewModel: PianoSubscriptionManager,
    private val productId: String,
    private val activity: AppCompatActivity
) {
    suspend fun execute() {
        val success = viewModel.validatePurchase(productId)
        if (!success) {
            Toast.makeText(activity, R.string.subscriptionPurchaseError, Toast.LENGTH_LONG).show()
        }
        // Runs after the toast for both outcomes, so the paywall closes whether or not validation
        // succeeded.
        viewModel.dismissPaywall(activity)
        (activity as MainActivity).hideFentenoPaywall(success)
    }
}
