/*
 * Packs three two-argument handlers into one function object chosen by mode, with primary and
 * secondary holding captured values. Mode 0 reacts to a product view result: a purchase or restore
 * with a known product id launches PurchaseCompletion on the activity's main-thread lifecycle
 * scope, and a cancel dismisses the paywall at once. Mode 1 fills an array of coroutine contexts
 * slot by slot, and any other mode compares both arguments with the captured pair.
 */
package app.profile

import ch.nzz.vamp.MainActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import io.fenteno.ext.PLYProductViewResult
import io.fenteno.models.PLYPlan
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

class PurchaseResultHandler2(
    private val mode: Int,
    private val primary: Any,
    private val secondary: Any
) : ((Any?, Any?) -> Any) {

    // The mode selects which of the shared two-argument handlers runs
    override fun invoke(first: Any?, second: Any?): Any {
        when (mode) {
            0 -> {
                val result = first as PLYProductViewResult
                val plan = second as PLYPlan?
                when (result) {
                    PLYProductViewResult.PURCHASED, PLYProductViewResult.RESTORED -> {
                        // A null plan, store product or product id gives null, and then nothing
                        // runs for this result, so the paywall stays open.
                        val productId = plan?.storeProduct?.productId()
                        if (productId != null) {
                            val viewModel = primary as PianoSubscriptionManager
                            val activity = secondary as AppCompatActivity
                            // Tying the launch to lifecycleScope cancels the completion if the
                            // activity is destroyed before it finishes.
                            activity.lifecycleScope.launch(Dispatchers.Main) {
                                PurchaseCompletion(viewModel, productId, activity).execute()
                            }
                        }
                    }
                    PLYProductViewResult.CANCELLED -> {
                        val viewModel = primary as PianoSubscriptionManager
                        val activity = secondary as AppCompatActivity
                        // On cancel there is no validation, so the paywall closes right away and
                        // MainActivity is told false.
                        viewModel.dismissPaywall(activity)
                        (activity as MainActivity).hideFentenoPaywall(false)
                    }
                    else -> {} // No action needed
                }
                return Unit
            }
            1 -> {
                // Stores the element at the running index and advances it
                val element = second as CoroutineContext.Element
                val contexts = primary as Array<CoroutineContext>
                val index = secondary as Ref.IntRef
                // Post-increment writes the current slot and then advances: with the index at 0,
                // the element goes to contexts[0] and the index becomes 1. Once the index reaches
                // the array size, this throws ArrayIndexOutOfBoundsException.
                contexts[index.element++] = element
                return Unit
            }
            else -> {
                // Returns a Boolean that is true only when first equals primary and second equals
                // secondary under equals; for example, arguments (a, b) against the captured (a,
                // b) give true, and (b, a) give false.
                val left = first as Any?
                val right = second as Any?
                return left == primary as Any? && right == secondary as Any?
            }
        }
    }
}
