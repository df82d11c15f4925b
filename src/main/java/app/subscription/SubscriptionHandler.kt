/*
 * Handles values observed by a single-product subscription screen, with handlerIndex choosing the
 * kind: 0 a User, 1 a loading Status, 2 the list of SkuDetails, and any other index a purchase
 * outcome wrapped in ErrorResource. Case 2 stores the first product in the fragment's skuDetails
 * and fills the title, description, price and trial views from its JSON. On a successful purchase
 * the handler updates tracking and the main view model, releases the fragment's media player,
 * restarts playback through PlaybackService when the screen was opened with audio state, and
 * navigates up.
 */
package app.subscription

import android.content.Intent
import android.view.View
import ch.azmedien.az_live_baselland.R
import ch.nzz.vamp.audio.PlaybackService
import ch.nzz.vamp.data.model.User
import ch.nzz.vamp.objects.Status
import ch.nzz.vamp.subscription.SubscriptionFragment
import com.android.billingclient.api.SkuDetails
import app.events.ErrorResource
import app.navigation2.ConfigFactory
import app.navigation2.CustomerSettings
import androidx.navigation.fragment.NavHostFragment
import flavor.FlavorConfigurator
import logging.AppLog
import main.MainViewModel
import org.json.JSONObject
import app.player.MediaPlayerHolder
import app.tracking.TrackingManager
import app.tracking.TrackingManager2

class SubscriptionHandler(
    private val subscriptionFragment: SubscriptionFragment,
    private val handlerIndex: Int
) : Function1<Any?, Unit> {

    override fun invoke(event: Any?) {
        when (handlerIndex) {
            0 -> {
                // The user may be null and is passed through to applyStatusBarStyle; the pro icon
                // is tinted only when both the binding and the icon exist.
                val user = event as User?
                val customerConfig = subscriptionFragment.flavorConfigurator as FlavorConfigurator
                (customerConfig as ConfigFactory).applyStatusBarStyle(subscriptionFragment, user)
                val checked1 = subscriptionFragment.binding
                val sub0 = checked1?.subscriptionProIcon
                if (sub0 != null) {
                    val provider = subscriptionFragment.billingProvider
                    (provider as CustomerSettings).tintImage(sub0)
                }
            }
            1 -> {
                // The cast here is to a non-null Status, so a null value throws instead of being
                // ignored.
                val status = event as Status
                when (status) {
                    Status.Idle -> {
                        val frameLayout = subscriptionFragment
                        frameLayout.fadeOutOverlay()
                    }
                    Status.Error -> {
                        subscriptionFragment.showInitError()
                    }
                    Status.Loading -> {
                        val binding = subscriptionFragment.binding
                        if (binding != null) {
                            val checked1 = binding.subscriptionLoading
                            if (checked1 != null) {
                                // Alpha is set to fully opaque as well as made visible, so the
                                // loading view shows even if its alpha was lowered earlier.
                                checked1.alpha = 1.0f
                                checked1.visibility = View.VISIBLE
                            }
                        }
                    }
                    else -> {}
                }
            }
            2 -> {
                val skuDetailsList = event as List<SkuDetails>
                AppLog.logger.d("INAPP: product found: ${skuDetailsList.size}")
                skuDetailsList.forEach { productDetails ->
                    AppLog.logger.d("INAPP: ${productDetails.sku} - ${productDetails.title}")
                }
                // Only the first product is used; an empty list gives null through getOrNull and
                // takes the error branch below.
                subscriptionFragment.skuDetails = skuDetailsList.getOrNull(0)
                if (subscriptionFragment.skuDetails != null) {
                    AppLog.logger.d("Billing queryAvailableSubscriptions success product found: ${subscriptionFragment.sku}")
                    val result = subscriptionFragment
                    val status = subscriptionFragment.binding
                    if (status != null) {
                        val productDetail = result.skuDetails
                        if (productDetail != null) {
                            // Title, description and period strings are read from the raw JSON
                            // with optString, which yields an empty string for a missing key
                            // rather than throwing.
                            val subscriptionStatus = JSONObject(productDetail.originalJson)
                            val productName = subscriptionStatus.optString("title")
                            status.subscription1Title.text = productName
                            val productDescription = subscriptionStatus.optString("description")
                            status.subscriptionText.text = productDescription
                            val priceText = productDetail.price
                            val offerId = subscriptionStatus.optString("subscriptionPeriod")
                            // The price label is the formatted price, a space, then formatPeriod's
                            // text for the subscriptionPeriod value, given the year, month, week
                            // and day plural resources in that order.
                            val summaryText = "$priceText ${result.formatPeriod(offerId, R.plurals.billing_period_years, R.plurals.billing_period_months, R.plurals.billing_period_weeks, R.plurals.billing_period_days)}"
                            status.subscription1Price.text = summaryText
                            val price = subscriptionStatus.optString("freeTrialPeriod")
                            // A trial line is shown only when freeTrialPeriod is non-empty;
                            // otherwise the info view is hidden, so a product without a trial
                            // leaves no empty row.
                            val detailText = price.length > 0
                            val fragmentManager = status.subscription1Info
                            if (detailText) {
                                val purchaseCode = subscriptionStatus.optString("freeTrialPeriod")
                                fragmentManager.text = result.formatPeriod(purchaseCode, R.plurals.free_trial_years, R.plurals.free_trial_months, R.plurals.free_trial_months, R.plurals.free_trial_days)
                            } else {
                                fragmentManager.visibility = View.GONE
                            }
                        }
                    }
                } else {
                    // Reached when the list is empty; the screen shows its init error and fades
                    // the overlay rather than staying in the loading state.
                    AppLog.logger.e("Billing queryAvailableSubscriptions Product not found")
                    val frameLayout = subscriptionFragment
                    frameLayout.showInitError()
                    subscriptionFragment.fadeOutOverlay()
                }
            }
            else -> {
                val flavorHelper = event as ErrorResource<*>
                // Only PurchaseSuccess and NoPurchase content are handled; anything else,
                // including null, does nothing.
                val fragmentArgs = flavorHelper.content
                if (fragmentArgs is PurchaseSuccess) {
                    AppLog.logger.d("BILLING purchase success")
                    val trackingManager = subscriptionFragment.trackingManager
                    val context = trackingManager as TrackingManager
                    val pausedFlags = context as TrackingManager2
                    // Tracking is paused and any current tracker is reattached before
                    // trackPaymentSuccess is called.
                    pausedFlags.paused = true
                    pausedFlags.tracker?.let { pausedFlags.attachTracker(it) }
                    val mainViewModel = subscriptionFragment.trackingManager
                    val vmViewModel = mainViewModel as TrackingManager
                    (vmViewModel as TrackingManager2).trackPaymentSuccess()
                    val customerConfig = subscriptionFragment.mainViewModel
                    val config = customerConfig as MainViewModel
                    config.pendingPayWall = null
                    (customerConfig as MainViewModel).requestRefresh()
                    // The fragment's player is released and cleared before navigating away, and a
                    // new PlaybackService start takes over any audio passed in the arguments.
                    val resourceProvider = subscriptionFragment.mediaPlayerHolder as MediaPlayerHolder
                    resourceProvider.player?.release()
                    resourceProvider.player = null
                    val params = subscriptionFragment.argsViewModel as SubscriptionFragmentArgs
                    val innerToFlatten = params.audioPlayerState
                    // audioPlayerState in the fragment arguments is null unless audio was handed
                    // to this screen; its playlist is copied into an ArrayList for the intent
                    // extra, and the service is asked to start in paused state at startIndex.
                    // Nothing starts if the fragment has no context.
                    if (innerToFlatten != null) {
                        val description = subscriptionFragment.context
                        val innerTracks = innerToFlatten.playlist
                        val startPosition = innerToFlatten.startIndex
                        if (description != null) {
                            val serviceIntent = Intent(description, PlaybackService::class.java)
                            serviceIntent.putExtra("playlist", ArrayList(innerTracks))
                            serviceIntent.putExtra("startIndex", startPosition)
                            serviceIntent.putExtra("startPlayerInPausedState", true)
                            serviceIntent.setAction("playlist")
                            description.startService(serviceIntent)
                        }
                    }
                    val content = subscriptionFragment
                    val largeIcon = NavHostFragment.findNavController(content)
                    largeIcon.navigateUp()
                } else if (fragmentArgs is NoPurchase) {
                    // On NoPurchase the screen stays open and shows the purchase error message in
                    // its error container; the binding is read again for each step, so a destroyed
                    // view skips both.
                    val resource = subscriptionFragment.binding
                    if (resource != null) {
                        val linearLayout = resource.subscriptionError
                        linearLayout?.visibility = View.VISIBLE
                    }
                    val progressBar = subscriptionFragment
                    val viewBinding = progressBar.binding
                    if (viewBinding != null) {
                        val recyclerView = progressBar.getString(R.string.subscriptionPurchaseError)
                        viewBinding.subscriptionErrorMessage.text = recyclerView
                        viewBinding.subscriptionError.visibility = View.VISIBLE
                    }
                }
            }
        }
    }
}
