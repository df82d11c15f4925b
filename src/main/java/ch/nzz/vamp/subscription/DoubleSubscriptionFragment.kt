/*
 * Shows a paywall with two purchase options taken from the navigation arguments and starts a store
 * purchase for the selected one. The two option views act as a pair where exactly one is checked.
 * The paywall's purchase ids are mapped to store SKUs through the config, and the SKUs are handed
 * to SubscriptionViewModel. Status, purchase, pending and user updates are each passed to a
 * DoubleSubscriptionHandler with its own index. Back, "not now" and setup errors all leave through
 * popScreens, which never pops the home screen.
 */
package ch.nzz.vamp.subscription

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.actions.HomeViewModel
import app.config.ConfigManager
import app.navigation2.CustomerSettings
import app.json.GsonProvider
import app.tracking.TrackingManager
import flavor.FlavorConfigurator
import logging.AppLog
import app.subscription.DoubleSubscriptionFragmentArgs
import app.subscription.DoubleSubscriptionHandler
import app.subscription.SubscriptionViewModel
import android.text.Html.fromHtml
import app.ui.binding.SubscriptionBinding
import ch.azmedien.az_live_baselland.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DoubleSubscriptionFragment : Fragment(R.layout.fragment_subscription_double) {
    /**
     * Set in onViewCreated and cleared in onDestroyView, so the safe calls in observers and
     * fadeOutOverlay do nothing once the view is gone.
     */
    var binding: SubscriptionBinding? = null

    val args: DoubleSubscriptionFragmentArgs by navArgs()
    private val customerSettings: CustomerSettings by inject()
    val subscriptionViewModel: SubscriptionViewModel by viewModel()
    private val configManager: ConfigManager by inject()
    val homeViewModel: HomeViewModel by activityViewModel()
    val trackingManager: TrackingManager by inject()
    val flavorConfigurator: FlavorConfigurator by inject()
    private val gsonProvider: GsonProvider by inject()

    val skus = arrayListOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with the fragment as lifecycle owner, so this callback only replaces the
        // system back action while the fragment is active.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    popScreens()
                }
            }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AppLog.logger.tag("ScreenExit")
        AppLog.logger.i("DoubleSubscriptionFragment")
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Falls back to the bare name when toJson returns null; otherwise it logs, for example,
        // "DoubleSubscriptionFragment, arguments: {...}".
        val str = "DoubleSubscriptionFragment".let {
            gsonProvider.gson.toJson(args)?.let { argsString -> "$it, arguments: $argsString" } ?: it
        }
        AppLog.logger.tag("ScreenEnter")
        AppLog.logger.i(str)
        binding = SubscriptionBinding.bind(requireView()).also { b ->
            args.paywall?.let { paywall ->
                paywall.iap?.let { b.iap1.bindPurchase(it) }
                paywall.iap2?.let { b.iap2.bindPurchase(it) }
            }

            b.iap1.checked = true
            b.iap1.setOnClickListener {
                b.iap1.checked = true
                b.iap2.checked = false
            }
            b.iap2.setOnClickListener {
                b.iap1.checked = false
                b.iap2.checked = true
            }

            // The footer is shown only when footerTextCheck is exactly true; a null paywall or a
            // false flag hides it. LinkMovementMethod makes links in the HTML tappable.
            if (args.paywall?.footerTextCheck == true) {
                b.footerText.text = fromHtml(args.paywall?.footerText, 0)
                b.footerText.movementMethod = LinkMovementMethod.getInstance()
            } else {
                b.footerText.visibility = View.GONE
            }

            b.subscriptionTitle.text = args.paywall?.title?.let { fromHtml(it, 0) }
            b.subscriptionText.text = args.paywall?.text?.let { fromHtml(it, 0) }

            b.notNowButton.setOnClickListener {
                popScreens()
            }

            b.ctaButton.setOnClickListener {
                // Disabling the container and removing this listener means a second tap cannot
                // start another purchase. The loading overlay stays up until an observer hides it.
                b.ctaContainer.isEnabled = false
                b.ctaButton.setOnClickListener(null)
                b.loading.isVisible = true

                val selectedPurchaseView = if (b.iap1.checked) b.iap1 else b.iap2
                // A purchase starts only when the selected view has a SKU.
                selectedPurchaseView.sku?.let {
                    val cta = args.paywall?.ctas.orEmpty()[0]
                    subscriptionViewModel.startPurchase(requireActivity(), it)
                }
            }
            // getOrNull keeps the layout's button text when the paywall has no CTAs.
            args.paywall?.ctas?.getOrNull(0)?.label?.let { b.ctaButton.text = it }

            customerSettings.tintImage(b.logoToolbar)

            val iapId1 = args.paywall?.iap?.iapId
            val iapId2 = args.paywall?.iap2?.iapId

            // Map the paywall's purchase ids to the store SKUs of the config
            val sku1 = configManager.config?.general?.inAppPurchase?.thunderMap?.find { it.id == iapId1 }?.sku
            val sku2 = configManager.config?.general?.inAppPurchase?.thunderMap?.find { it.id == iapId2 }?.sku

            // Both ids must resolve; if either is missing, the screen closes with an error toast
            // and no SKUs reach the view model.
            if (sku1 == null || sku2 == null) {
                showInitError()
            } else {
                skus.addAll(listOf(sku1, sku2))
                subscriptionViewModel.updateSkus(skus)
            }

            // Indices 0 to 3 route status, purchase, pending and user updates. The pending
            // observer shows the loader, while the other three hide it. Observing with
            // viewLifecycleOwner stops delivery when the view is destroyed.
            subscriptionViewModel.getStatusLiveData()
                .observe(viewLifecycleOwner) {
                    // Products are known, the choice can be made
                    binding?.loading?.isVisible = false
                    DoubleSubscriptionHandler(this, 0)(it)
                }

            subscriptionViewModel.getPurchaseLiveData()
                .observe(viewLifecycleOwner) {
                    binding?.loading?.isVisible = false
                    DoubleSubscriptionHandler(this, 1)(it)
                }

            subscriptionViewModel.pendingLiveData.value
                .observe(viewLifecycleOwner) {
                    binding?.loading?.isVisible = true
                    DoubleSubscriptionHandler(this, 2)(it)
                }

            homeViewModel.user
                .observe(viewLifecycleOwner) {
                    binding?.loading?.isVisible = false
                    DoubleSubscriptionHandler(this, 3)(it)
                }
        }
    }

    /** Fades the loading overlay out and then removes it. */
    fun fadeOutOverlay() {
        // Fades the overlay's alpha to 0 over 500 ms, then hides the view in the end action.
        binding?.loading?.animate()?.setDuration(500)?.alpha(0.0f)?.withEndAction { binding?.loading?.isVisible = false }
    }

    fun showInitError() {
        popScreens()
        Toast.makeText(requireContext(), R.string.subscriptionInitError, Toast.LENGTH_LONG).show()
    }

    // Pops the given number of screens, but never the home screen
    fun popScreens() {
        // The range is empty when screensToPop is 0 or less, so nothing is popped. The destination
        // is rechecked on each pass. For example, with 3 screens to pop and home reached after one
        // pop, the last two passes are skipped.
        for (i in 1..args.screensToPop) {
            if (findNavController().currentDestination?.id == R.id.homeFragment) {
                continue
            }

            findNavController().popBackStack()
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
