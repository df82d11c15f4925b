/*
 * Shows a dialog built from two parcelled arguments: an overlay with an HTML message and footer,
 * up to two action buttons, offers and logos, plus a response used for tracking. onViewCreated
 * reads both arguments into fields, then binds every view in one pass. setupButton and the footer
 * and close listeners use those fields later, so they must be set before the buttons are wired.
 * onStart sizes the dialog window. Dismissal routes through onDismiss to trackClose, which records
 * a close only when a response was passed.
 */
package app.snackbar

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.PagerSnapHelper
import app.tracking.TrackingManager
import app.ui.binding.SemiDisruptiveOverlayBinding
import carousel.OfferNavClickListener
import carousel.OffersAdapter
import carousel.OffersItemDecoration
import carousel.OffersPageListener
import carousel.OffersSnapScrollListener
import ch.azmedien.az_live_baselland.R
import ch.nzz.vamp.data.domain.tracking.ThunderTrackingObjectFactory
import ch.nzz.vamp.data.model.ConversionElementResponse
import ch.nzz.vamp.data.model.Logo
import ch.nzz.vamp.data.model.SemiDisruptiveAction
import ch.nzz.vamp.data.model.SemiDisruptiveOverlay
import ch.nzz.vamp.views.customfont.FontButton
import ch.nzz.vamp.views.offerscontainer.SnapOnScrollListener
import config.FlavorConfigurator
import extensions.dpToPx
import logging.AppLog
import org.koin.android.ext.android.get
import kotlin.LazyThreadSafetyMode

class SemiDisruptiveOverlayFragment : DialogFragment(R.layout.semi_disruptive_overlay) {

    companion object {
        /**
         * Holds the class's toString() text, for example "class
         * app.snackbar.SemiDisruptiveOverlayFragment", for use as a fragment tag.
         */
        @JvmField val TAG = SemiDisruptiveOverlayFragment::class.java.toString()
    }

    /**
     * Set in onViewCreated and cleared in onDestroyView, so views are not held after the view is
     * destroyed.
     */
    private var _binding: SemiDisruptiveOverlayBinding? = null

    /**
     * Both dependencies are resolved through Koin only on first use, under a lock, and then cached
     * for the fragment's lifetime.
     */
    private val trackingLazy: Lazy<TrackingManager> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<TrackingManager>() }
    private val dispatcherLazy: Lazy<FlavorConfigurator> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<FlavorConfigurator>() }

    /**
     * Both are read from the arguments in onViewCreated; a null response turns off all click and
     * close tracking.
     */
    private var response: ConversionElementResponse<*>? = null
    private var overlay: SemiDisruptiveOverlay? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // message about entering the view with arguments (if non-null) {@code getArguments().toString()}
        val argumentsText = this.arguments?.let { ", arguments: $it" } ?: ""
        val message = SemiDisruptiveOverlayFragment::class.java.simpleName + argumentsText

        // Log the screen entry
        AppLog.tag("ScreenEnter")
        AppLog.i(msg = message)

        val binding = SemiDisruptiveOverlayBinding.bind(requireView())
        _binding = binding

        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // The fragment itself is the dismiss listener, so every dismissal reaches onDismiss and
        // trackClose.
        dialog?.setOnDismissListener(this)

        dialog?.setOnCancelListener(DialogCancelListener(this, 0))

        overlay = arguments?.getParcelable("overlay")
        if (overlay == null) {
            dismiss()
        }
        response = arguments?.getParcelable("response")

        val dispatcher = dispatcherLazy.value
        dispatcher.styleButton(binding.semiDisruptiveOverlayButton)

        // The overlay must already be assigned here, because setupButton reads its offers to
        // decide visibility; with one call-to-action, the second call gets null and its button is
        // hidden.
        setupButton(button = binding.semiDisruptiveOverlayButton, action = overlay?.ctas?.getOrNull(0))
        setupButton(button = binding.semiDisruptiveOverlayButton2, action = overlay?.ctas?.getOrNull(1))

        binding.semiDisruptiveOverlayCloseBtn.setOnClickListener { dismiss() }

        overlay?.text?.let {
            val text = HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY)
            // fromHtml usually leaves trailing newlines after block tags, which trimEnd removes so
            // the dialog has no blank space below the text.
            val result = text.trimEnd()
            binding.semiDisruptiveOverlayMessage.text = result
            binding.semiDisruptiveOverlayMessage.movementMethod = LinkMovementMethod.getInstance()
        }

        overlay?.footerText?.let {
            // For example, href="/abo" becomes href="<scheme>://abo", so the link opens inside the
            // app instead of a relative web path.
            val urlScheme = getString(R.string.deeplink_url_scheme)
            // Turn relative links into deep links of the app
            val text = it.replace(
                "href=\"/",
                "href=\"${urlScheme}://",
            )
            binding.semiDisruptiveOverlayFooter.text =
                HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY).trimEnd()
            binding.semiDisruptiveOverlayFooter.movementMethod = LinkMovementMethod.getInstance()
            // A transparent highlight keeps a tapped link from being tinted.
            binding.semiDisruptiveOverlayFooter.highlightColor = ContextCompat
                .getColor(
                    requireContext(),
                    android.R.color.transparent
                )

            // This fires on taps anywhere on the footer view, and it only tracks when both a
            // footer tracking key and a response exist.
            binding.semiDisruptiveOverlayFooter.setOnClickListener {
                overlay?.trackingKeyFooterLink?.let {
                    response?.trackNotificationClick(trackingManager = trackingLazy.value, trackingKey = it)
                }
            }

        }

        // This runs even when footerText was null, so a footer left blank by the layout is also
        // removed.
        if (binding.semiDisruptiveOverlayFooter.text.toString().trim().isEmpty()) {
            binding.semiDisruptiveOverlayFooter.visibility = View.GONE
        }

        // Find correct view width
        val displayWidth = resources.displayMetrics.widthPixels


        // Get guidelines to compute the width of the overlay
        val guidelineEndSx = (binding.guidelineEnd.layoutParams as? ConstraintLayout.LayoutParams)?.guidePercent ?: 0f
        val guidelineStartSx = (binding.guidelineStart.layoutParams as? ConstraintLayout.LayoutParams)?.guidePercent ?: 0f
        // Width between the guidelines
        val calculatedWidth = (displayWidth * (guidelineEndSx - guidelineStartSx)).toInt()

        // Maximum width configured for overlay to not make it too wide
        val maxWidth = (binding.scrollView.layoutParams as? ConstraintLayout.LayoutParams)?.matchConstraintMaxWidth ?: 0

        // Get the effective width according to size of display and  maximum width
        val overlayWidth = Math.min(calculatedWidth, maxWidth)

        // Setup offers
        val offers = overlay?.offers ?: emptyList()
        // Give offers view known container width
        binding.offersContainerView.apply {
            this.offers = offers
            // This subtracts the horizontal padding on both sides: with 600 px and 24 px of
            // padding, each offer is 552 px wide.
            this.itemWidth =
                overlayWidth - resources.getDimension(R.dimen.semi_disruptive_overlay_horizontal_padding)
                    .toInt() * 2
            // Hide whole container when no offers exist
            visibility = when {
                offers.isEmpty() -> View.GONE
                else -> View.VISIBLE
            }
            if (offers.isNotEmpty()) {
                val containerBinding = this.binding
                // Tablets, with a smallest width of at least 600 dp, show the first two offers
                // side by side; any further offers are not shown in this branch.
                if (context.resources.configuration.smallestScreenWidthDp >= 600) {
                    // Wide screens show up to two offers side by side
                    val firstOffer = offers.getOrNull(0)
                    if (firstOffer != null) {
                        val secondOffer = offers.getOrNull(1)
                        containerBinding.leftOfferView?.bind(firstOffer, null)
                        val rightOfferView = containerBinding.rightOfferView
                        rightOfferView?.visibility = if (secondOffer == null) View.GONE else View.VISIBLE
                        if (secondOffer != null) {
                            rightOfferView?.bind(secondOffer, null)
                        }
                    }
                } else {
                    // Narrow screens page through the offers
                    containerBinding.recyclerView?.let { recyclerView ->
                        if (offers.size > 1) {
                            val snapHelper = PagerSnapHelper()
                            snapHelper.attachToRecyclerView(recyclerView)
                            recyclerView.addOnScrollListener(
                                OffersSnapScrollListener(
                                    snapHelper,
                                    OffersPageListener(this),
                                    SnapOnScrollListener.Behavior.NotifyOnScroll
                                )
                            )
                            recyclerView.addItemDecoration(OffersItemDecoration(recyclerView.context))
                        }
                        // The adapter receives the container's itemWidth assigned above, so every
                        // page matches the computed overlay width.
                        val adapter = OffersAdapter(itemWidth)
                        adapter.items.clear()
                        adapter.items.addAll(offers)
                        adapter.notifyDataSetChanged()
                        recyclerView.adapter = adapter
                    }
                    containerBinding.pageIndicator?.visibility = if (offers.size > 1) View.VISIBLE else View.GONE
                    containerBinding.previousArrow?.setOnClickListener(OfferNavClickListener(containerBinding, 0))
                    containerBinding.nextArrow?.setOnClickListener(OfferNavClickListener(containerBinding, 1))
                }
            }
        }

        // Show divider if at least one logo appears
        overlay?.let {
            // The divider shows for a non-empty logo list even when no listed logo maps to a view
            // below.
            binding.logosDivider.visibility = if ((it.logos?.size ?: 0) != 0) View.VISIBLE else View.GONE
        }

        // Show Logo if applicable
        overlay?.logos?.let {
            // Only the two known logo values reveal a view; other values are ignored, and
            // duplicates just set the same view visible again.
            it.forEach { logo ->
                when (logo) {
                    Logo.NZZ -> binding.nzzLogo.visibility = View.VISIBLE
                    Logo.NZZAS -> binding.nzzasLogo.visibility = View.VISIBLE
                    else -> Unit
                }
            }
        }

    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        trackClose()
    }

    fun trackClose() {
        response?.let {
            // A missing c1id or snippet type label is sent as an empty string rather than skipping
            // the event.
            trackingLazy.value.trackNotificationInteraction(
                it.c1id ?: "",
                it.name,
                overlay?.snippetTypeLabel ?: "",
                "semi-disruptive",
                ThunderTrackingObjectFactory.ActionType.Close
            )
        }
    }

    override fun onStart() {
        super.onStart()

        // Full width lets the layout's guidelines and max width, rather than the default dialog
        // width, control the overlay size.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // Keep some space above and below the overlay
        dialog?.window?.decorView?.let {
            val vertical = 16.dpToPx()
            val horizontal = 16.dpToPx()
            // Only the top and bottom padding change, both to 16.dpToPx(); the existing left and
            // right padding are kept.
            it.setPadding(it.paddingLeft, vertical, it.paddingRight, horizontal)
        }
    }

    fun setupButton(button: FontButton?, action: SemiDisruptiveAction?) {
        button?.apply {
            // A button shows only when it has an action and the overlay has no offers; for
            // example, an overlay with two offers hides both buttons.
            visibility = when {
                action == null -> View.GONE
                this@SemiDisruptiveOverlayFragment.overlay?.offers.isNullOrEmpty() -> View.VISIBLE
                else -> View.GONE
            }
            text = action?.label

            setOnClickListener {
                // Tracking happens first, and only when the action has a tracking key and a
                // response exists; the click is then handed to MultiActionClickListener in either
                // case.
                action?.trackingKey?.let { trackingKey ->
                    response?.trackNotificationClick(
                        trackingManager = trackingLazy.value,
                        trackingKey = trackingKey
                    )
                }

                MultiActionClickListener(0, action, this, this@SemiDisruptiveOverlayFragment).onClick(it)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // This pairs with the ScreenEnter log in onViewCreated.
        AppLog.tag("ScreenExit")
        AppLog.i(this::class.java.simpleName)

        // consider views as no longer attached when the view is destroyed
        _binding = null
    }
}
