/*
 * Shows a dismissable bar with an HTML message, an optional extended message behind a toggle, and
 * up to two call-to-action buttons. setup fills the bar from a StickyBar. show and hide switch its
 * visibility and call dismissDialog on the main view model, and hide also reports a close
 * interaction for the stored conversion element. The binding exists from construction until the
 * view is detached; after that, every binding access is skipped through safe calls. Clicks on the
 * close, toggle and action buttons end in main view model calls.
 */
package ch.nzz.vamp.views

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.text.Spanned
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import main.MainViewModel
import ch.azmedien.az_live_baselland.R
import ch.nzz.vamp.data.domain.tracking.ThunderTrackingObjectFactory
import ch.nzz.vamp.data.model.ConversionElementResponse
import ch.nzz.vamp.data.model.StickyBar
import ch.nzz.vamp.data.model.StickyBarAction
import ch.nzz.vamp.views.customfont.FontButton
import databinding.StickyBarBinding
import org.koin.core.component.KoinComponent as InjectionComponent
import kotlin.LazyThreadSafetyMode
import logging.AppLog
import timber.log.Timber
import providers.JsBridge
import app.snackbar.CallbackAnimatorListener
import androidx.core.text.HtmlCompat
import app.tracking.TrackingManager
import links.BookmarkIds
import app.webview.AnimatorUpdateHandler
import app.webview.ViewModelDelegate

class StickyBarView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, R.attr.stickyBarViewStyle), InjectionComponent {

    private val trackingManager: TrackingManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED, JsBridge(this, 10))
    var binding: StickyBarBinding? = null

    var stickyBar: StickyBar? = null
    var conversionElement: ConversionElementResponse<*>? = null

    /** The response that brought the bar; hide() reports its interaction. */
    var response: ConversionElementResponse<*>?
        get() = conversionElement
        set(value) {
            conversionElement = value
        }

    init {
        val inflater = LayoutInflater.from(context)
        // Inflates straight into this layout, so the binding is made from this view itself rather
        // than from a separate root.
        inflater.inflate(R.layout.sticky_bar_view, this)
        binding = StickyBarBinding.bind(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding = null
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The close and toggle listeners are attached here, and Android calls this method only
        // when the view is inflated from XML.
        binding?.let {
            it.closeButton.setOnClickListener { onCloseClick() }
            it.toggleExtendButton.setOnClickListener { toggleExtend() }
        }
    }

    private fun onCloseClick() {
        mainViewModel.closeStickyBar()
        mainViewModel.requestRefresh()
    }

    private fun toggleExtend() {
        binding?.run {
            // Each tap turns the toggle by another 180 degrees. Whether the bar expands or
            // collapses depends on the extended message's current visibility, not on the rotation.
            toggleExtendButton.animate()?.rotationBy(180f)?.setDuration(animationDuration)?.start()

            if (extendedMessage.visibility == View.VISIBLE) {
                // Collapsing animates from the measured full height down to 1 and hides the
                // message through callbackB. Expanding goes the other way and shows the message
                // through callbackA.
                animateHeight(this@StickyBarView, messageExtendedViewHeight, 1, callbackB = {
                    extendedMessage.visibility = GONE
                })
            } else {
                animateHeight(this@StickyBarView, 1, messageExtendedViewHeight, callbackA = {
                    extendedMessage.visibility = VISIBLE
                })
            }
        }
    }

    fun formatHtml(aString: String?): Spanned {
        val scheme = context.getString(R.string.deeplink_url_scheme)
        val htmlSafeString =
            aString?.let { it.replace("href=\"/", "href=\"$scheme://") }
                ?: ""
        return HtmlCompat.fromHtml(htmlSafeString, 0)
    }

    fun hide() {
        setVisibility(View.GONE)
        // Tracking runs only when a conversion element is set, and a missing id or snippet label
        // is sent as an empty string.
        conversionElement?.let {
            trackingManager.trackNotificationInteraction(
            category = it.c1id ?: "",
            notificationDetails = it.name,
            positionSnippetType = stickyBar?.snippetTypeLabel ?: "",
            style = "semi-disruptive",
            actions = ThunderTrackingObjectFactory.ActionType.Close)
        }

        mainViewModel.dismissDialog()
    }

    /**
     * Shows the bar's texts and actions: the message, the extended message behind the toggle
     * (only when there is one), the close button unless the bar has none, and a button for each
     * call to action that has a label.
     */
    fun setup(settings: StickyBar) {
        binding?.let {
            it.stickyBarMessage.text = formatHtml(settings.text)
            it.extendedMessage.text = formatHtml(settings.textExtended)
            it.toggleExtendButton.visibility = if (settings.textExtended.isNullOrBlank()) GONE else VISIBLE
            // Only an explicit false hides the close button; a null closer leaves it visible.
            it.closeButton.visibility = if (settings.closer == false) GONE else VISIBLE
            setupAction(it.stickyBarButtonOne, settings.cta1) { a, b, v -> handleActionOne(a, b, v) }
            setupAction(it.stickyBarButtonTwo, settings.cta2) { a, b, v -> handleActionTwo(a, b, v) }
        }
    }

    private fun setupAction(
        button: FontButton,
        action: StickyBarAction?,
        handler: (StickyBarAction, FontButton, StickyBarView) -> Unit
    ) {
        button.visibility = if (action?.label.isNullOrBlank()) GONE else VISIBLE
        button.text = action?.label
        // The listener checks again for a null action, so a hidden button that has no action does
        // nothing if it is clicked.
        button.setOnClickListener { action?.let { handler(it, button, this) } }
    }

    fun show() {
        setVisibility(View.VISIBLE)
        mainViewModel.dismissDialog()
    }

    private val mainViewModel: MainViewModel by ViewModelDelegate(4)

    private val animationDuration = 200L

    private val interpolator = DecelerateInterpolator()

    private val messageExtendedViewHeight: Int
        get() {
            val screenWidth = context.resources.displayMetrics.widthPixels
            // Measures at the full screen width, not this view's width, with unlimited height, so
            // the result is the height the whole extended text would need. The result is 0 once
            // the binding is gone.
            binding?.extendedMessage?.measure(
                View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.UNSPECIFIED
            )

            return binding?.extendedMessage?.measuredHeight ?: 0
        }

    companion object {

        fun handleActionOne(action: StickyBarAction, button: FontButton, view: StickyBarView) {
            view.run {
                action.url?.let {
                    BookmarkIds.openUrl(button.context, it)
                }
                val logger: Timber.Forest = AppLog.logger
                // Timber applies a tag only to the next log call, so the tag is set just before
                // the target URL is logged.
                logger.tag("VAMP")
                logger.d("Action go to ${action.url}")
                // The URL is opened only when present, but a refresh is requested in either case.
                mainViewModel.requestRefresh()
            }
        }

        fun handleActionTwo(action: StickyBarAction, button: FontButton, view: StickyBarView) {
            view.run {
                action.url?.let {
                    BookmarkIds.openUrl(button.context, it)
                }
                val logger: Timber.Forest = AppLog.logger
                logger.tag("VAMP")
                logger.d("Action go to ${action.url}")
                mainViewModel.requestRefresh()
            }
        }

        fun animateHeight(
            view: StickyBarView,
            from: Int,
            to: Int,
            callbackA: (Animator) -> Unit = {},
            callbackB: (Animator) -> Unit = {},
        ) {
            // Each call builds a new animator that uses the view's 200 ms duration and its shared
            // decelerate interpolator.
            ValueAnimator.ofInt(from, to).apply {
                addUpdateListener(AnimatorUpdateHandler(view, 1))
                addListener(CallbackAnimatorListener(1, callbackA))
                addListener(CallbackAnimatorListener(0, callbackB))
                duration = view.animationDuration
                interpolator = view.interpolator
                start()
            }
        }
    }
}
