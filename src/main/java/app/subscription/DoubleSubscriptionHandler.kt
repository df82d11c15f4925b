/*
 * Reacts to four kinds of observed values for a screen offering two subscription products, with
 * the arity given at construction choosing which: 0 handles a loading Status, 1 a purchase outcome
 * wrapped in ErrorResource, 2 the list of available SkuDetails, and any other arity a User. Case 2
 * fills the two product views, and case 1 later reads back whichever of them is checked to record
 * the purchase. The frame and product views are reached through the fragment's nullable binding,
 * so updates that arrive while binding is null are skipped.
 */
package app.subscription

import android.view.View
import android.widget.Toast
import ch.azmedien.az_live_baselland.R
import ch.nzz.vamp.data.model.User
import ch.nzz.vamp.objects.Status
import ch.nzz.vamp.subscription.DoubleSubscriptionFragment
import ch.nzz.vamp.views.SubscriptionView
import com.android.billingclient.api.SkuDetails
import androidx.navigation.fragment.NavHostFragment
import app.billing.PurchaseRecord
import app.navigation2.ConfigFactory
import app.events.ErrorResource
import flavor.FlavorConfigurator
import main.MainViewModel
import app.tracking.TrackingManager
import app.tracking.TrackingManager2

class DoubleSubscriptionHandler(
    private val fragment: DoubleSubscriptionFragment,
    private val arity: Int
) : Function1<Any?, Unit> {

    override fun invoke(input: Any?) {
        when (arity) {
            0 -> {
                // The input is cast to a nullable Status, so null or any other status falls to the
                // empty branch and changes nothing, while a non-Status input throws
                // ClassCastException.
                when (input as Status?) {
                    Status.Idle -> {
                        fragment.binding?.frame?.visibility = View.GONE
                        return
                    }
                    Status.Error -> {
                        fragment.fadeOutOverlay()
                        return
                    }
                    Status.Loading -> {
                        fragment.binding?.frame?.visibility = View.VISIBLE
                    }
                    else -> {}
                }
            }
            1 -> {
                val purchaseResult = (input as ErrorResource<*>).content

                // Only PurchaseSuccess and the NoPurchase singleton are acted on; any other
                // content, including null, is ignored.
                if (purchaseResult is PurchaseSuccess) {
                    val checked1 = fragment.trackingManager as TrackingManager
                    val flags = checked1 as TrackingManager2
                    flags.paused = true
                    flags.tracker?.let { flags.attachTracker(it) }
                    val binding1 = fragment.binding
                    val subListView1 = (binding1?.listContainer as SubscriptionView?)
                    // The purchased product is taken from listContainer when that view exists and
                    // is checked; otherwise secondaryList's details are used, so an unchecked
                    // first view yields the second product's SkuDetails.
                    val productSku: SkuDetails? = if (subListView1 != null && subListView1.checked) {
                        (binding1?.listContainer as SubscriptionView?)?.details
                    } else {
                        (binding1?.secondaryList as SubscriptionView?)?.details
                    }
                    val purchaseDetails = purchaseResult.purchase
                    val tracking1 = fragment.trackingManager
                    if (purchaseDetails != null) {
                        val productDetail = tracking1 as TrackingManager
                        val checkedHelper = productDetail as TrackingManager2
                        // A PurchaseRecord is attached only when both the purchase and the chosen
                        // SkuDetails are present, and it is set before trackPaymentSuccess runs
                        // below.
                        if (productSku != null) {
                            checkedHelper.analyticsSink = PurchaseRecord(purchaseDetails, productSku)
                        }
                    }
                    val checkedHelper = tracking1 as TrackingManager
                    (checkedHelper as TrackingManager2).trackPaymentSuccess()
                    // Clearing pendingPayWall and requesting a refresh happen before navigateUp,
                    // so the shared view model is updated before this screen is left.
                    val vmViewModel = fragment.homeViewModel
                    (vmViewModel as MainViewModel).pendingPayWall = null
                    (vmViewModel as MainViewModel).requestRefresh()
                    NavHostFragment.findNavController(fragment).navigateUp()
                } else if (purchaseResult == NoPurchase.INSTANCE) {
                    fragment.showInitError()
                    Toast.makeText(
                        fragment.requireContext(),
                        R.string.subscriptionPurchaseError,
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
            2 -> {
                val productList = input as List<SkuDetails>
                // skus must hold at least two entries: skus[0] is matched to listContainer and
                // skus[1] to secondaryList, and both must appear in the list or the overlay is
                // faded out instead.
                val productSku = productList.find { it.sku == fragment.skus[0] }
                val isLayout = productList.find { it.sku == fragment.skus[1] }
                if (productSku != null && isLayout != null) {
                    val binding1 = fragment.binding
                    if (binding1 != null) {
                        val flow1 = binding1.listContainer as SubscriptionView?
                        if (flow1 != null) {
                            flow1.setDetails(productSku)
                        }
                        val flow2 = binding1.secondaryList as SubscriptionView?
                        if (flow2 != null) {
                            flow2.setDetails(isLayout)
                        }
                    }
                } else {
                    fragment.fadeOutOverlay()
                }
            }
            else -> {
                // Any arity other than 0, 1 or 2 treats the input as a nullable User and passes it
                // to applyStatusBarStyle.
                val user = input as User?
                val customerConfig = fragment.flavorConfigurator as FlavorConfigurator
                (customerConfig as ConfigFactory).applyStatusBarStyle(fragment, user)
            }
        }
    }
}
