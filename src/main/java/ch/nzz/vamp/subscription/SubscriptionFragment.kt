/*
 * Shows a subscription offer and starts its purchase. It takes the paywall from the navigation
 * arguments, or else the first configured in-app product, and renders its HTML title, text and
 * footer. When a sku is found, it asks SubscriptionViewModel for that sku's details, then shows
 * the formatted billing period and price and fades out the loading overlay. The fields sku,
 * skuDetails, payWall and binding are shared between onViewCreated and the LiveData observers it
 * registers. The purchase button does nothing until the first non-empty details result has filled
 * skuDetails.
 */
package ch.nzz.vamp.subscription

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.annotation.PluralsRes
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import ch.azmedien.az_live_baselland.R
import ch.nzz.vamp.data.model.PayWall
import com.android.billingclient.api.SkuDetails
import app.config.ConfigManager
import app.player.MediaPlayerHolder
import app.tracking.TrackingManager
import databinding.FragmentSubscriptionBinding
import config.BillingProvider
import flavor.FlavorConfigurator
import app.actions.HomeViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.threeten.bp.Period
import app.json.GsonProvider
import app.subscription.SubscriptionHandler
import app.subscription.SubscriptionFragmentArgs
import app.subscription.SubscriptionUiState
import app.subscription.SubscriptionViewModel
import timber.log.Timber

class SubscriptionFragment : Fragment(R.layout.fragment_subscription) {

    companion object {
        const val DEFAULT_FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE and
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION and
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN and
                View.SYSTEM_UI_FLAG_FULLSCREEN
    }

    val mainViewModel: HomeViewModel by sharedViewModel()
    val subscriptionViewModel: SubscriptionViewModel by viewModel()
    val argsViewModel: SubscriptionFragmentArgs by navArgs()
    private val gsonProvider: GsonProvider by inject()
    val billingProvider: BillingProvider by inject()
    val trackingManager: TrackingManager by inject()
    val mediaPlayerHolder: MediaPlayerHolder by inject()
    val flavorConfigurator: FlavorConfigurator by inject()
    private val subscriptionStyler: FlavorConfigurator by inject()

    private val configManager: ConfigManager by inject()

    private var payWall: PayWall? = null

    var binding: FragmentSubscriptionBinding? = null

    var sku: String? = null

    var skuDetails: SkuDetails? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is tied to this fragment's lifecycle, so it is only active while the
        // fragment is at least started and is removed when the fragment is destroyed; while
        // active, back navigates up the nav graph.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().navigateUp()
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Timber.tag("ScreenExit").i("SubscriptionFragment")
        // The views are gone after this point, so every later access uses binding?. and becomes a
        // no-op; this covers late observers and the overlay's animation-end listener.
        binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The navigation arguments are serialized to JSON only so they can be written to the
        // screen-enter log.
        val arguments = gsonProvider.gson.toJson(argsViewModel)
        val screenName = if (arguments != null) "SubscriptionFragment, arguments: $arguments" else "SubscriptionFragment"
        Timber.tag("ScreenEnter").i(screenName)

        binding = FragmentSubscriptionBinding.bind(requireView())

        mainViewModel.user.observe(viewLifecycleOwner) { user ->
            Timber.d("User: $user")
            // Each emitted user is passed to a SubscriptionHandler built with this fragment and
            // code 0; the same handler type is reused below with codes 3 and 1.
            SubscriptionHandler(this, 0)(user)
        }

        binding?.let { b ->
            b.subscriptionProIcon.setImageResource(flavorConfigurator.getProIconRes(requireContext()))
            subscriptionStyler.styleSubscription(
                requireContext(),
                flavorConfigurator,
                b.subscription1Container,
                b.subscriptionActionButton,
                b.subscription1Title,
                b.subscriptionText,
                b.subscriptionFooter
            )
            b.notNowButton.setOnClickListener {
                findNavController().navigateUp()
            }
            // The footer can contain HTML links, and LinkMovementMethod is what makes those spans
            // clickable.
            b.subscriptionFooter.movementMethod = LinkMovementMethod.getInstance()
        }


        payWall = argsViewModel.paywall
        Timber.d("InAppPurchase bundle: $payWall")
        Timber.d("InAppPurchase map: ${configManager.config?.general?.inAppPurchase}")

        val artListItem = payWall?.let { paywall ->
            val productId = paywall.iap?.iapId
            // The paywall's iap id selects the matching thunderMap entry; if no entry matches, sku
            // stays null and the no-sku paths below are taken.
            val product = configManager.config?.general?.inAppPurchase?.thunderMap?.find { it.id == productId }
            sku = product?.sku
            SubscriptionUiState(
                title = paywall.title,
                logo = if (paywall.premium == true) View.VISIBLE else View.GONE,
                hasText = paywall.hasText == true,
                text = paywall.text,
                hasFooter = paywall.footerTextCheck == true,
                footer = paywall.footerText
            )
        } ?: run {
            // Without a paywall, the first item of the configured inAppPurchase items list is the
            // offer, and its id is used as the sku.
            sku = configManager.config?.general?.inAppPurchase?.items?.getOrNull(0)?.id
            Timber.d("InAppPurchase default sku: $sku")
            val product = configManager.config?.general?.inAppPurchase?.items?.getOrNull(0)
            SubscriptionUiState(
                title = "<h1>${
                    product?.title ?: getString(R.string.subscription_caption)
                }</h1>",
                logo = if (product?.pro == true) View.VISIBLE else View.GONE,
                hasText = false,
                text = null,
                hasFooter = true,
                footer = product?.fineprint?.replace("\n", "<br/>") ?: getString(R.string.subscription_footer)
            )
        }


        artListItem?.let { item ->
            binding?.let { b ->
                b.subscriptionTitle.text = HtmlCompat.fromHtml(item.title.orEmpty(), HtmlCompat.FROM_HTML_MODE_COMPACT)
                b.subscriptionProIcon.visibility = item.logo
                if (item.hasText) {
                    b.subscriptionText.text = HtmlCompat.fromHtml(item.text.orEmpty(), HtmlCompat.FROM_HTML_MODE_COMPACT)
                } else {
                    b.subscriptionText.visibility = View.GONE
                }
                if (item.hasFooter) {
                    b.subscriptionFooter.text = HtmlCompat.fromHtml(item.footer.orEmpty(), HtmlCompat.FROM_HTML_MODE_COMPACT)
                } else {
                    b.subscriptionFooter.visibility = View.GONE
                }
            }
        }

        Timber.tag("Billing").i("InAppPurchase sku found: $sku")
        if (sku != null) {
            binding?.subscriptionActionButton?.setOnClickListener {
                // Taps before the sku details have arrived do nothing, because skuDetails is still
                // null.
                skuDetails?.let { subscriptionViewModel.startPurchase(requireActivity(), it.sku) }
            }
            // The mutable property is copied to a local val so Kotlin can smart-cast it to
            // non-null for listOf below.
            val sku = sku

            if (sku != null) {
                subscriptionViewModel.updateSkus(listOf(sku))
                // The result is cast to List<SkuDetails>; only the first entry is used, since a
                // single sku was requested.
                subscriptionViewModel.pendingLiveData.value.observe(
                    viewLifecycleOwner
                ) { products -> val details = products as List<SkuDetails>
                    Timber.d("SkuDetails: $details")
                    if (details.isNotEmpty()) {
                        skuDetails = details[0]
                        // The loading overlay is removed once details arrive; the status observer
                        // also fades it when loading ends.
                        fadeOutOverlay()
                        binding?.let { b ->
                            val period = formatPeriod(
                                details[0].subscriptionPeriod,
                                R.plurals.chmartliveSubscriptionPeriodYear,
                                R.plurals.chmartliveSubscriptionPeriodMonth,
                                R.plurals.chmartliveSubscriptionPeriodWeek,
                                R.plurals.chmartliveSubscriptionPeriodDay
                            )
                            b.subscription1Title.text = period
                            // The store's preformatted price string is inserted into the
                            // subscriptionCTA template.
                            b.subscription1Price.text = b.subscription1Price.context.getString(R.string.subscriptionCTA, details[0].price)
                        }
                    } else if (payWall == null){
                        showInitError()
                    }
                }
                // A completed purchase closes the screen; one that is not paid shows the error.
                subscriptionViewModel.getPurchaseLiveData().observe(viewLifecycleOwner) {
                    SubscriptionHandler(this, 3)(it)
                }
                subscriptionViewModel.getStatusLiveData().observe(viewLifecycleOwner) { purchase ->
                    SubscriptionHandler(this, 1)(purchase)
                }
            }
        } else if (payWall != null) {
            // No sku: show the paywall's purchase texts without price and purchase button
            binding?.let { binding ->
                binding.subscription1Title.text = payWall?.iap?.title
                binding.subscription1Price.text = payWall?.iap?.text
                binding.subscription1Info.visibility = View.GONE
                binding.subscription1Container.visibility = View.GONE
                binding.subscriptionActionButton.visibility = View.GONE
            }
        } else {
            // Neither a sku nor a paywall exists, so there is nothing to offer and no billing
            // query is made.
            showInitError()
        }

    }

    /**
     * Formats an ISO-8601 period as comma-joined localized plural pieces (years, months, weeks,
     * days), leaving out any part that is zero or negative.
     */
    fun formatPeriod(
        periodString: String,
        @PluralsRes yearsRes: Int,
        @PluralsRes monthsRes: Int,
        @PluralsRes weeksRes: Int,
        @PluralsRes daysRes: Int
    ): String {
        val period: Period

        try {
            // Any unparseable string gives an empty result instead of an exception.
            period = Period.parse(periodString)
        } catch (e: Exception) {
            return ""
        }

        // Period.parse turns a week part into days, so P2W yields 14 days here and weeks are
        // recovered by division below.
        val days = period.days
        try {
            val r = resources

            val pieces = java.util.ArrayList<String>()

            if (period.years > 0) {
                // The count is passed twice: once to choose the plural form and once as the format
                // argument.
                pieces.add(r.getQuantityString(yearsRes, period.years, period.years))
            }

            if (period.months > 0) {
                pieces.add(r.getQuantityString(monthsRes, period.months, period.months))
            }

            // For example, P1Y2M10D gives 1 year, 2 months, 10/7 = 1 week and 10%7 = 3 days, which
            // produces four pieces.
            val weeks = days / 7
            if (weeks > 0) {
                pieces.add(r.getQuantityString(weeksRes, weeks, weeks))
            }

            val moddedDays = days % 7

            if (moddedDays > 0) {
                pieces.add(r.getQuantityString(daysRes, moddedDays, moddedDays))
            }

            // A zero period such as P0D adds no pieces and returns an empty string.
            return pieces.joinToString(separator = ", ")
        } catch (e: Exception) {
        }

        // Reached only if a resource lookup failed; the caller then shows an empty period.
        return ""
    }

    fun fadeOutOverlay() {
        // The overlay fades to transparent over 500 ms; it may be triggered both by the details
        // observer and by the status handler.
        binding?.subscriptionLoading?.animate()?.setDuration(500)?.alpha(0.0f)?.setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animator: Animator) {
                super.onAnimationEnd(animator)
                // Setting GONE after the fade removes the transparent overlay from layout and from
                // touch handling, since a view with zero alpha still receives touches.
                binding?.subscriptionLoading?.visibility = View.GONE
            }
        })
    }

    fun showInitError() {
        // Without a view, the error is dropped; otherwise the error container is made visible with
        // the fixed init-error message.
        binding?.let { binding ->
            val message = getString(R.string.subscriptionInitError)
            binding.subscriptionErrorMessage.setText(message)
            binding.subscriptionError.visibility = View.VISIBLE
        }
    }

}
