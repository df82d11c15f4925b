/*
 * Routes paywall actions from presentation views either through an application-supplied
 * interceptor or directly to the SDK's own handling, then dispatches the outcome to registered
 * listeners. Listeners are kept in registration order, and most calls reach only the first one;
 * `current` reads that listener's properties, so the first listener acts as the active
 * presentation. processAction is the entry point: it builds presentation info, consults the
 * interceptor and only then calls continueAction, which dispatches per action type. The object's
 * mutable fields live for the whole process, and the suspend helpers switch to the main dispatcher
 * before touching views.
 */
package io.fenteno.views.template

import android.app.Activity
import android.net.Uri
import io.fenteno.ext.ComponentState
import io.fenteno.ext.PLYAlertMessage
import io.fenteno.ext.PLYEvent
import io.fenteno.ext.PLYLogger
import io.fenteno.ext.PLYPresentationAction
import io.fenteno.ext.PLYPresentationActionParameters
import io.fenteno.ext.PLYPresentationInfo
import io.fenteno.ext.PLYProductViewResult
import io.fenteno.ext.Fenteno
import io.fenteno.managers.PLYEventManager
import io.fenteno.managers.PLYManager
import io.fenteno.managers.PLYStoreManager
import io.fenteno.models.PLYError
import io.fenteno.models.PLYInternalPresentation
import io.fenteno.models.PLYPlan
import io.fenteno.views.template.containers.ContainerView
import io.fenteno.views.template.models.Component
import io.fenteno.views.template.views.FentenoView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object PLYViewController {
    var planToBuy: PLYPlan? = null
    var purchaseResult: PLYProductViewResult? = null
    var defaultCallbackResultHandler: ((PLYProductViewResult, PLYPlan?) -> Unit)? = null
    /**
     * Interceptor: when set, processAction hands it every action plus a callback; calling back
     * with true lets the SDK execute the action (unless required), false means the app handled it.
     */
    var paywallActionHandler: (( presentationInfo: PLYPresentationInfo, action: PLYPresentationAction, parameters: PLYPresentationActionParameters, processAction: (processAction: Boolean) -> Unit ) -> Unit)? = null

    /**
     * Ordered by registration; the first element supplies getCurrentActivity, current and most
     * dispatches, while hideProgress and selfClose(all) reach every entry.
     */
    internal val listeners = mutableListOf<Listener>()
    // View whose state was changed by the pending action, with the state to restore
    private var viewWithAction: Pair<FentenoView<*>, ComponentState>? = null

    interface Listener {
        val activity: Activity?

        fun presentation(): PLYInternalPresentation?
        fun properties(): PresentationProperties?
        fun restoreState()
        fun selfClose()
        fun hideProgress()
        fun onPurchase(plan: PLYPlan)
        fun onRestore()
        fun onRefresh()
        fun onOpenWebView(title: String?, url: String)
        fun onOpenPdfFile(title: String?, url: String)

        fun onOpenExternalDeepLink(url: String)
        fun onOpenPlacement(placementVendorId: String)
        fun onOpenPresentation(presentationVendorId: String)
        fun onOpenPromoCode()
        fun onContainersLoaded()

        fun onDisplayError(error: PLYAlertMessage)
    }

    fun addListener(listener: Listener) {
        // Equality check keeps duplicates out, so a listener registered twice still gets one
        // hideProgress or selfClose call.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    internal fun getCurrentActivity(): Activity? {
        return listeners.firstOrNull()?.activity
    }

    /**
     * Recomputed on every read; null when no listener is registered, which turns every method
     * delegating to it into a no-op.
     */
    val current: PresentationProperties?
        get() = listeners.firstOrNull()?.properties()

    /**
     * The stored pair is consumed and cleared by resetToNormalState.
     */
    fun setViewWithAction(viewWithAction: Pair<FentenoView<*>, ComponentState>?) {
        this.viewWithAction = viewWithAction
    }

    fun addContainer(containerView: ContainerView<*>) {
        current?.addContainer(containerView)
    }

    fun onContainersLoaded() {
        listeners.firstOrNull()?.onContainersLoaded()
    }
    /**
     * Falls back to the currently selected plan id and returns the first plan with that vendorId
     * across all stored products. With no match it shows a ProductNotFound alert on the first
     * listener and returns null without emitting an event.
     */
    internal fun getPlanToPurchase(planVendorId: String?): PLYPlan? {
        val planVendorId = planVendorId ?: (current?.selectedPlanId)
        val plan = PLYManager.storage.products
            .flatMap { it.plans }
            .firstOrNull { it.vendorId == planVendorId }

        if (plan == null) {
            val error = PLYError.ProductNotFound
            listeners.firstOrNull()?.onDisplayError(
                PLYAlertMessage.InAppError(error)
            )
            return null
        }

        // Only reached for a found plan: the selection is recorded and PurchaseTapped emitted
        // before the plan is returned.
        PLYEvent.selectedPlan = plan.vendorId
        PLYEventManager.newEvent(PLYEvent.PurchaseTapped())
        return plan
    }

    /**
     * The SDK's own execution, reached from processAction when no interceptor is set or the
     * interceptor returned true for a non-required action; actions not listed fall to the else
     * branch and do nothing.
     */
    internal fun continueAction(action: PLYPresentationAction, parameters: PLYPresentationActionParameters) {
        when (action) {
            PLYPresentationAction.CLOSE -> selfClose(parameters.closeAll)
            PLYPresentationAction.LOGIN -> {
                // The app's handler is expected to have logged the user in; if Fenteno is still
                // anonymous only an error is logged and no refresh happens.
                if (Fenteno.isAnonymous()) {
                    PLYLogger.e("Your loginTappedHandler returned that you loggedIn your user but Fenteno is still in anonymous mode. Make sure you called `Fenteno.userLogin()` before calling back the handler.")
                } else {
                    listeners.firstOrNull()?.onRefresh()
                }
            }
            PLYPresentationAction.PURCHASE -> {
                val plan = parameters.plan
                // Purchase proceeds only with a plan and a running mode that can validate
                // transactions; otherwise the error is logged and view state reset, so the tapped
                // component leaves its action state.
                if (plan != null && Fenteno.runningMode.checkCanValidateTransaction()) {
                    listeners.firstOrNull()?.onPurchase(plan)
                } else {
                    PLYLogger.e("You are currently in ${Fenteno.runningMode.name} mode that doesn't handle transactions and you don't listen to purchase action using the purchase interceptor.\nYou should do one of the following:\n- use the interceptor and handle the purchase actions\n- set Fenteno to handle transactions using one of the following mode: transactionOnly or full")
                    resetToNormalState()
                }
            }
            PLYPresentationAction.RESTORE -> {
                // Same gate as purchase, but the fallback resets state without logging.
                if (Fenteno.runningMode.checkCanValidateTransaction()) {
                    listeners.firstOrNull()?.onRestore()
                } else {
                    resetToNormalState()
                }
            }
            PLYPresentationAction.NAVIGATE -> navigate(parameters.title, parameters.url)
            PLYPresentationAction.PROMO_CODE -> {
                listeners.firstOrNull()?.onOpenPromoCode()
            }
            PLYPresentationAction.OPEN_PRESENTATION -> {
                openPresentation(parameters.presentation)
            }
            PLYPresentationAction.OPEN_PLACEMENT -> {
                openPlacement(parameters.placement)
            }
            else -> {}
        }
    }

    internal fun hideProgress() {
        listeners.forEach {
            it.hideProgress()
        }
    }

    /**
     * With all, every listener closes, newest first; iterating a copy keeps the loop valid if a
     * listener removes itself while closing.
     */
    internal fun selfClose(all: Boolean) {
        if (all) {
            // Close the most recently added listeners first
            listeners.toList().asReversed().forEach {
                it.selfClose()
            }
        } else listeners.firstOrNull()?.selfClose()
    }

    internal fun close(all: Boolean = false) {
        // Goes through processAction rather than selfClose, so an interceptor also sees CLOSE; by
        // default only the first listener closes.
        PLYViewController.processAction(PLYPresentationAction.CLOSE, PLYPresentationActionParameters(closeAll = all))
    }

    private fun navigate(title: String?, url: Uri?) {
        when {
            url?.toString()?.endsWith("pdf", ignoreCase = true) == true -> {
                listeners.firstOrNull()?.onOpenPdfFile(title, url.toString())
            }
            url?.toString()?.startsWith("http") == true -> {
                listeners.firstOrNull()?.onOpenWebView(title, url.toString())
            }
            else -> {
                url?.let {
                    listeners.firstOrNull()
                        ?.onOpenExternalDeepLink(url.toString())
                }
            }
        }
    }

    private fun openPresentation(vendorId: String?) {
        // Falls back to the selected presentation id; if both are null it returns before emitting
        // the event.
        val id = vendorId ?: current?.selectedPresentationId ?: return
        PLYEventManager.newEvent(PLYEvent.PresentationOpened(id))

        listeners.firstOrNull()?.onOpenPresentation(id)
    }

    private fun openPlacement(vendorId: String?) {
        // Unlike openPresentation there is no fallback, so a null id does nothing.
        val id = vendorId ?: return
        PLYEventManager.newEvent(PLYEvent.PlacementOpened(id))

        listeners.firstOrNull()?.onOpenPlacement(id)
    }

    /**
     * With required, the SDK never runs the action itself: without an interceptor, or when the
     * interceptor calls back true, only an info line is logged.
     */
    fun processAction(action: PLYPresentationAction, parameters: PLYPresentationActionParameters, required: Boolean = false) {
        paywallActionHandler?.let { handler ->
            val presentation = current?.presentation
            val presentationInfo = PLYPresentationInfo(
                getCurrentActivity(),
                PLYStoreManager.getContentId(),
                presentation?.vendorId,
                presentation?.placementVendorId,
                presentation?.audienceVendorId,
                presentation?.abTestVendorId,
                presentation?.abTestVariantVendorId
            )
            // The also block runs after the handler returns, so if the handler calls back
            // synchronously, the callback's logs and effects come before the "Passing action"
            // line.
            handler(presentationInfo, action, parameters) { processAction ->
                if (processAction) {
                    if (required) {
                        PLYLogger.i("Cannot execute action ${action.value} as it must be handled by application")
                    } else {
                        PLYLogger.i("Executing action ${action.value} as it wasn't handled by interceptor.")
                        continueAction(action, parameters)
                    }
                } else {
                    // When the app took over a purchase in a mode that validates transactions, a
                    // cancellation event records the plan id; showError = false keeps this check
                    // silent.
                    if (action == PLYPresentationAction.PURCHASE && Fenteno.runningMode.checkCanValidateTransaction(showError = false)) {
                        PLYEventManager.newEvent(PLYEvent.PurchaseCancelledByApp(parameters.plan?.vendorId))
                    }
                    PLYLogger.i("Interceptor executed action ${action.value}. Skipping SDK execution.")
                    // The SDK will not continue, so every listener's progress indicator is hidden.
                    hideProgress()
                }
            }.also {
                PLYLogger.i("Passing action ${action.value} to interceptor")
            }
        } ?: run {
            if (required) {
                PLYLogger.i("Cannot execute action ${action.value} as it must be handled by application")
            } else {
                PLYLogger.d("Executing action ${action.value} as no interceptor was declared.")
                continueAction(action, parameters)
            }
        }

    }

    suspend fun applySelectedForPlan(component: Component?, planVendorId: String?, reset: Boolean = false) {
        withContext(Dispatchers.Main) {
            // A null id returns without touching views; a missing current presentation is also a
            // no-op.
            val planVendorId = planVendorId ?: return@withContext
            current?.applySelectedForPlan(component, planVendorId, reset)
        }
    }


    suspend fun applySelectedForPresentation(component: Component?, presentationVendorId: String?, reset: Boolean = false) {
        withContext(Dispatchers.Main) {
            val presentationVendorId = presentationVendorId ?: return@withContext
            current?.applySelectedForPresentation(component, presentationVendorId, reset)
        }
    }

    fun updateAllLabels() {
        current?.containers?.forEach {
            it.updateLabels()
        }
    }

    fun resetToNormalState() {
        // A pending view is first set to normal and then to its saved state, and the pair is
        // cleared so the reset applies once; without a pending view every container of the current
        // presentation goes back to normal.
        viewWithAction?.let {
            it.first.updateState(ComponentState.normal)
            it.first.updateState(it.second)
            viewWithAction = null
        } ?: current?.containers?.forEach {
            it.updateState(ComponentState.normal)
        }
    }

    suspend fun restoreState() {
        current?.restoreState()
    }

    fun setupFocus() {
        current?.setupFocus()
    }

    suspend fun applyDimensionsConstraints() {
        // Runs on the main dispatcher because it changes view layout; a no-op when no listener is
        // registered.
        withContext(Dispatchers.Main) {
            current?.applyDimensionsConstraints()
        }
    }
}
