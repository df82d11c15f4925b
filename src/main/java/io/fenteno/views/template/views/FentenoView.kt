/*
 * Wraps a template Component in an Android View: it turns the component's style into size bounds,
 * alpha, padding and a background drawable, wires click, touch and TV focus handling, and sends
 * the component's actions to PLYViewController. setup must run first. It stores the parent and
 * sets isSetup, and until then draw and updateState do nothing. Every accepted updateState records
 * previousState, writes component.state and calls draw, so each state change re-runs sizing and
 * styling. Clicks run actions in coroutines on the main dispatcher, under a SupervisorJob owned by
 * each instance.
 */
package io.fenteno.views.template.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.ColorUtils
import io.fenteno.common.getDeviceType
import io.fenteno.common.isTV
import io.fenteno.ext.ActionType
import io.fenteno.ext.ComponentState
import io.fenteno.ext.PLYEvent
import io.fenteno.ext.PLYLogger
import io.fenteno.ext.PLYPresentationAction
import io.fenteno.ext.PLYPresentationActionParameters
import io.fenteno.managers.PLYEventManager
import io.fenteno.views.getProperDimensions
import io.fenteno.views.onClick
import io.fenteno.views.parseColor
import io.fenteno.views.px
import io.fenteno.views.template.PLYViewController
import io.fenteno.views.template.models.Action
import io.fenteno.views.template.models.Component
import io.fenteno.views.template.models.Label
import java.util.TreeSet
import kotlin.coroutines.CoroutineContext
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

abstract class FentenoView<T : Component>(context: Context, component: T) : CoroutineScope {

    abstract val component: T
    abstract val componentView: View
    abstract val context: Context
    /**
     * Set by each accepted updateState to the state being replaced; click handling falls back to
     * normal when it is null.
     */
    internal var previousState: ComponentState? = null
    lateinit var parent: ViewGroup
    var isSetup: Boolean = false

    /**
     * With a SupervisorJob, a failing action coroutine does not cancel the other coroutines
     * launched from this view.
     */
    private val job = SupervisorJob()
    override val coroutineContext: CoroutineContext = Dispatchers.Main + job

    /**
     * Pixel bounds recomputed by every draw; 0 means no bound, and applyForView only applies the
     * minimums when they are above 0.
     */
    var componentMaxWidth = 0
    var componentMinWidth = 0
    var componentMaxHeight = 0
    var componentMinHeight = 0

    private fun applyForView(view: View) {
        if (componentMinHeight > 0) {
            view.minimumHeight = componentMinHeight
        }
        if (componentMinWidth > 0) {
            view.minimumWidth = componentMinWidth
        }
        // Padding is applied only to start and end, and the vertical padding is set to 0. A
        // padding of 8 gives px(8) rounded on both sides, and a value of 0 or less leaves the
        // existing padding as it is.
        component.style().padding?.let { padding ->
            if (padding > 0f) {
                view.setPaddingRelative(
                    px(padding).roundToInt(),
                    0,
                    px(padding).roundToInt(),
                    0
                )
            }
        }
        // A missing alpha resets the view to 1, so a view hidden by an earlier draw shows again.
        component.style().alpha?.let {
            view.alpha = it
        } ?: kotlin.run {
            view.alpha = 1f
        }

        // A fully transparent view becomes GONE and takes no layout space; the touch and click
        // handlers also ignore it.
        view.visibility = if (view.alpha == 0f) View.GONE else View.VISIBLE

        displayBackground(view)
    }

    private fun displayBackground(view: View) {
        val radius = component.style().cornerRadius
            ?: component.defaultStyle().cornerRadius
        val width = component.style().height
            ?: component.defaultStyle().height
        val backgroundColor = component.style().backgroundColor
            ?: component.defaultStyle().backgroundColor
        val borderWidth = component.style().borderWidth
            ?: component.defaultStyle().borderWidth
        val gradient = component.style().backgroundGradient
            ?: component.defaultStyle().backgroundGradient

        // An explicit backgroundColor on the style beats the gradient, but a default-style one
        // does not. For example, with no style color, a default color and default gradient colors,
        // the gradient branch is taken.
        if (gradient?.colors != null && (component.style().backgroundColor == null || backgroundColor == null)) {
            val gradientDrawable = GradientDrawable()
            val colors = gradient.colors?.map { it.parseColor() }
            gradientDrawable.colors = colors?.toIntArray()
            gradientDrawable.orientation = getGradientOrientation(gradient.angle)
            // The first gradient color, or the background color, is passed to parseColor as the
            // fallback argument for the border color.
            gradientDrawable.setStroke(borderWidth?.let { px(it).roundToInt() } ?: 0, getBorderColor().parseColor(colors?.firstOrNull() ?: backgroundColor.parseColor()))
            if (radius != null && radius > 0f) {
                gradientDrawable.cornerRadius = px(radius)
            }
            view.background = gradientDrawable
            // Clipping to the outline keeps child content inside the rounded background.
            view.clipToOutline = true
        } else if (radius == null && getBorderColor() == null) {
            backgroundColor?.let {
                view.setBackgroundColor(it.parseColor())
            }
        } else {
            // A rounded or bordered background is a shape wrapped in a RippleDrawable whose mask
            // has the same radius.
            val shape = GradientDrawable()
            if (radius != null && radius > 0f) {
                shape.cornerRadius = px(radius)
            }
            shape.color = ColorStateList.valueOf(backgroundColor.parseColor())
            shape.setStroke(borderWidth?.let { px(it).roundToInt() } ?: 0, getBorderColor().parseColor(backgroundColor.parseColor()))

            val mask = GradientDrawable()
            if (radius != null && radius > 0f) {
                mask.cornerRadius = px(radius)
            }
            // The mask is forced fully opaque, so the ripple fills the whole shape even when the
            // background color is translucent.
            mask.color = ColorStateList.valueOf(ColorUtils.setAlphaComponent(backgroundColor.parseColor(), 255))

            view.background = RippleDrawable(
                ColorStateList.valueOf(backgroundColor.parseColor()),
                shape,
                mask
            )

            view.clipToOutline = true
        }
    }

    // An explicit border color on the style wins over the first border gradient color
    private fun getBorderColor(): String? {
        val defBorderColor = component.style().borderColor
            ?: component.defaultStyle().borderColor
        val defGradient = component.style().borderGradient
            ?: component.defaultStyle().borderGradient
        // When only the default style has a border color, the first border-gradient color wins.
        // For example, default borderColor "#000" with gradient ["#F00"] returns "#F00". The
        // result is null when neither is set.
        val borderColors = if (component.style().borderColor != null) Pair(defBorderColor, defGradient?.colors?.firstOrNull()) else Pair(defGradient?.colors?.firstOrNull(), defBorderColor)

        return borderColors.first ?: borderColors.second
    }

    // Snaps the angle to the closest supported gradient orientation
    private fun getGradientOrientation(angle: Float?): GradientDrawable.Orientation {
        // A null angle maps to TOP_BOTTOM.
        angle ?: return GradientDrawable.Orientation.TOP_BOTTOM

        val numbers = listOf(-90f, 90f, 0f, 180f)
        val alignmentType = mapOf(
            -90f to GradientDrawable.Orientation.RIGHT_LEFT,
            90f to GradientDrawable.Orientation.LEFT_RIGHT,
            0f to GradientDrawable.Orientation.TOP_BOTTOM,
            180f to GradientDrawable.Orientation.BOTTOM_TOP
        )
        // For angles outside -90..180, the missing ceiling or floor falls back to the nearest end.
        // For example, 200 gives 180 on both sides and so BOTTOM_TOP.
        val rightTo = TreeSet<Float>(numbers).ceiling(angle) ?: 180f
        val leftTo = TreeSet<Float>(numbers).floor(angle) ?: -90f
        // Ties go to the lower angle. 45 sits between 0 and 90 at equal distance, so it gives 0
        // (TOP_BOTTOM), while 60 is closer to 90 and gives LEFT_RIGHT.
        val value = if ((rightTo - angle) < (angle - leftTo)) rightTo else leftTo
        return alignmentType[value] ?: GradientDrawable.Orientation.TOP_BOTTOM
    }

    /**
     * These hooks are empty here and nothing in this class calls them; subclasses override them.
     */
    open fun onDisplayed() {}

    open fun onDestroy() {}

    open fun onHidden() {}

    open fun applyDimensionsConstraints() {}

    /**
     * isSetup is set before handleAction, so the updateState calls made inside handleAction take
     * effect.
     */
    open fun setup(parent: ViewGroup) {
        this.parent = parent
        componentView.tag = component.type
        isSetup = true
        // Focus is off by default; on TV, draw turns it back on through isFocusable.
        componentView.isFocusableInTouchMode = false
        componentView.isFocusable = false
        // A generated id is kept if the view already has one.
        if (componentView.id == View.NO_ID) {
            componentView.id = View.generateViewId()
        }
        handleAction()
        updateState(ComponentState.normal)
    }

    open fun draw() {
        if (!isSetup) return
        // The parent's inner height is passed to getProperDimensions for every bound. It is 0 if
        // the parent has not been measured yet.
        val maxHeight = parent.measuredHeight - parent.paddingTop - parent.paddingBottom

        componentMaxWidth = componentView.getProperDimensions(component.style().maxWidth, maxHeight)
        componentMinWidth = componentView.getProperDimensions(component.style().minWidth, maxHeight)
        componentMaxHeight = componentView.getProperDimensions(component.style().maxHeight, maxHeight)
        componentMinHeight = componentView.getProperDimensions(component.style().minHeight, maxHeight)
        applyForView(componentView)

        val currentComponent = component
        if (context.isTV()) {
            // Labels that have highlights keep whatever focusability they already have.
            if (currentComponent !is Label || currentComponent.highlights.isNullOrEmpty()) {
                componentView.isFocusable = isFocusable()
                componentView.isFocusableInTouchMode = isFocusable()
            }
        }

        // On TV, a selected component with an open_presentation or select_plan action takes focus
        // on each draw.
        if (context.getDeviceType() == "TV" && component.state == ComponentState.selected && component.hasAction(ActionType.open_presentation, ActionType.select_plan)) {
            componentView.requestFocus()
        }
    }

    private fun handleAction() {
        // Components without actions get no click, touch or focus handlers.
        if (component.actions().isNotEmpty()) {
            componentView.onClick(1000) {
                // A click on an invisible component runs no actions and only restores the earlier
                // state.
                if (component.style().alpha != 0f) {
                    // The highlight from ACTION_DOWN is ended by going back to the pre-highlight
                    // state before the actions run.
                    if (component.state == ComponentState.highlighted)
                        updateState(previousState ?: ComponentState.normal)

                    // The actions run one after another in a single coroutine, each waiting for
                    // the previous suspend call to finish.
                    launch {
                        component.actions().forEach { action ->
                            startAction(action)
                        }
                    }
                } else {
                    updateState(previousState ?: ComponentState.normal)
                }
            }

            // The listener consumes every event, so a click comes only from performClick on
            // ACTION_UP. It fires on any release, wherever the finger ends up.
            componentView.setOnTouchListener { v, event ->
                if (component.style().alpha == 0f) {
                    return@setOnTouchListener true
                }

                // While loading (after a purchase or restore starts), all touches are swallowed.
                if (component.state == ComponentState.loading) {
                    return@setOnTouchListener true
                }

                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // A selected or highlighted component is not highlighted again, so
                        // previousState still holds the state from before the touch.
                        if (component.state != ComponentState.selected && component.state != ComponentState.highlighted) {
                            updateState(ComponentState.highlighted)
                        }
                    }
                    MotionEvent.ACTION_UP -> {
                        v.performClick()
                    }
                    MotionEvent.ACTION_CANCEL -> {
                        if (component.state == ComponentState.highlighted) {
                            updateState(ComponentState.normal)
                        }
                    }
                }

                return@setOnTouchListener true
            }

            // The initial selected state comes from the controller's current plan selection, or
            // failing that its presentation selection, matched against this component's action
            // ids.
            val selectedPlanId = PLYViewController.current?.selectedPlanId
            val selectedPresentationId = PLYViewController.current?.selectedPresentationId
            if (selectedPlanId != null && component.actions().any { it.planVendorId == selectedPlanId }) {
                updateState(ComponentState.selected)
            } else if (selectedPresentationId != null && component.actions().any { it.presentationVendorId == selectedPresentationId }) {
                updateState(ComponentState.selected)
            }

            if (context.getDeviceType() == "TV") {
                handleFocusForTv(component)
            }
        }
    }

    private fun isFocusable(): Boolean {
        // A null focusable counts as focusable; only an explicit false excludes it.
        return component.style().alpha != 0f && component.actions().isNotEmpty() && component.focusable != false
    }

    internal suspend fun startAction(action: Action) {
        when (action.type) {
            ActionType.select_plan -> {
                // PlanSelected is sent only when the plan differs from the current one, and it
                // carries the current selection read before applySelectedForPlan runs.
                action.planVendorId?.let { planVendorId ->
                    if (planVendorId != PLYViewController.current?.selectedPlanId)
                        sendEvent(PLYEvent.PlanSelected(PLYViewController.current?.selectedPlanId))
                }

                PLYViewController.applySelectedForPlan(
                    component,
                    action.planVendorId
                )
            }
            ActionType.select_presentation -> {
                // The event carries the new vendor id and the presentation id currently selected,
                // read before applySelectedForPresentation runs.
                action.presentationVendorId?.let { presentationVendorId ->
                    if (presentationVendorId != PLYViewController.current?.selectedPresentationId)
                        sendEvent(PLYEvent.PresentationSelected(vendorId = action.presentationVendorId, presentationId = PLYViewController.current?.selectedPresentationId))
                }

                PLYViewController.applySelectedForPresentation(
                    component,
                    action.presentationVendorId
                )
            }
            ActionType.purchase -> {
                purchase(action)
            }
            ActionType.navigate -> {
                // A navigate action without a url does nothing and sends no event.
                action.url?.let {
                    sendEvent(PLYEvent.LinkOpened(url = it))
                    PLYViewController.processAction(
                        PLYPresentationAction.NAVIGATE,
                        PLYPresentationActionParameters(url = Uri.parse(it), title = action.title)
                    )
                }
            }
            ActionType.close -> {
                PLYViewController.processAction(
                    PLYPresentationAction.CLOSE,
                    PLYPresentationActionParameters()
                )
            }
            ActionType.login -> {
                sendEvent(PLYEvent.LoginTapped())
                PLYViewController.processAction(
                    PLYPresentationAction.LOGIN,
                    PLYPresentationActionParameters()
                )
            }
            ActionType.restore -> {
                restore()
            }
            ActionType.open_presentation -> {
                PLYViewController.processAction(
                    PLYPresentationAction.OPEN_PRESENTATION,
                    PLYPresentationActionParameters(presentation = action.presentationVendorId)
                )
            }
            ActionType.open_placement -> {
                PLYViewController.processAction(
                    PLYPresentationAction.OPEN_PLACEMENT,
                    PLYPresentationActionParameters(placement = action.presentationVendorId)
                )
            }
            ActionType.promo_code -> {
                sendEvent(PLYEvent.PromocodeTapped())
                PLYViewController.processAction(
                    PLYPresentationAction.PROMO_CODE,
                    PLYPresentationActionParameters()
                )
            }
            else -> {}
        }
    }

    private fun purchase(action: Action) {
        // A missing plan only logs a warning; the state and controller are left unchanged.
        val selectedPlan = PLYViewController.getPlanToPurchase(action.planVendorId)

        if (selectedPlan == null) {
            PLYLogger.w("Plan was not found for purchase with ${action.planVendorId}")
            return
        }

        // The controller gets this view paired with selected before the view switches to loading
        // and the purchase is processed.
        PLYViewController.setViewWithAction(Pair(this, ComponentState.selected))
        updateState(ComponentState.loading)

        PLYViewController.processAction(
            PLYPresentationAction.PURCHASE,
            PLYPresentationActionParameters(plan = selectedPlan)
        )
    }

    private fun restore() {
        sendEvent(PLYEvent.RestoreTapped())
        // The pair holds the state from before loading, captured before updateState changes it.
        PLYViewController.setViewWithAction(Pair(this, component.state))
        updateState(ComponentState.loading)

        PLYViewController.processAction(
            PLYPresentationAction.RESTORE,
            PLYPresentationActionParameters()
        )
    }

    fun handleFocusForTv(component: T) {
        // An explicit focusable false skips the focus listener entirely.
        if(component.focusable == false) return

        (componentView.parent as ViewGroup?)?.clipToPadding = false
        componentView.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus && component.style().alpha != 0f) {
                // Only normal goes to focused and only focused goes back to normal, so selected,
                // highlighted and loading survive focus changes.
                if (component.state == ComponentState.normal)
                    updateState(ComponentState.focused)

                componentView.animate().scaleX(1.05f).scaleY(1.05f).start()
                componentView.elevation = px(8f)
            } else {
                if (component.state == ComponentState.focused)
                    updateState(ComponentState.normal)

                componentView.animate().scaleX(1f).scaleY(1f).start()
                componentView.elevation = 0f
            }
        }
    }

    open fun updateState(state: ComponentState, actionType: ActionType? = null) {
        // The call is ignored before setup or when the component does not declare the state.
        // Setting the same state again still overwrites previousState with it.
        if (isSetup && component.hasState(state)) {
            // A select_presentation change is skipped for components whose main action is
            // select_plan, purchase or restore, so their own state is not overridden.
            if (actionType == ActionType.select_presentation && component.hasMainAction(
                    ActionType.select_plan,
                    ActionType.purchase,
                    ActionType.restore
                )
            ) {
                return
            }

            previousState = component.state
            component.state = state
            // Every accepted change redraws, re-applying size, alpha and background for the new
            // state.
            draw()
        }
    }

    internal fun sendEvent(event: PLYEvent) {
        // Every event raised by this view goes through PLYEventManager.newEvent.
        PLYEventManager.newEvent(event)
    }
}
