/*
 * Connects a presentation screen to the SDK's purchase and restore logic by turning controller
 * callbacks and purchase-state changes into `TemplateViewState` values on a shared flow that the
 * view collects. Construction registers the instance as a `PLYViewController` listener and starts
 * watching `Fenteno.purchaseState`. The host then supplies view properties, properties and
 * presentation through the setters, calls `verifyConfiguration` before `getPresentation`, and
 * finally calls `destroy`. Outcomes are also written into shared controller state
 * (`purchaseResult`, `planToBuy`), and `PLYViewController.current` decides which view reacts to a
 * purchase state.
 */
package io.fenteno.views.template

import android.app.Activity
import android.content.Context
import io.fenteno.common.getActivity
import io.fenteno.ext.PLYAlertMessage
import io.fenteno.ext.PLYEvent
import io.fenteno.ext.PLYLogger
import io.fenteno.ext.PLYPresentationDisplayMode
import io.fenteno.ext.PLYPresentationViewProperties
import io.fenteno.ext.PLYProductViewResult
import io.fenteno.ext.Fenteno
import io.fenteno.ext.State
import io.fenteno.managers.PLYEventManager
import io.fenteno.managers.PLYManager
import io.fenteno.managers.PLYPresentationManager
import io.fenteno.managers.PLYStoreManager
import io.fenteno.models.PLYError
import io.fenteno.models.PLYInternalPresentation
import io.fenteno.models.PLYPlan
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Acts as the listener for one presented template and as its own coroutine scope, so every
 * emission and callback runs in coroutines tied to `job`.
 */
internal class PLYTemplateViewModel(
    private val context: Context,
) : PLYViewController.Listener, CoroutineScope {

    /**
     * Its `presentationId` is compared with the current controller's presentation in
     * `onPurchaseStateChanged`, so a view with null properties only reacts when the current vendor
     * id is also null.
     */
    internal var viewProperties: PLYPresentationViewProperties? = null
    internal var properties: PresentationProperties? = null
    internal var presentation: PLYInternalPresentation? = null

    /**
     * A supervisor job keeps one failing child coroutine from cancelling the others, such as the
     * purchase-state collector; `destroy` cancels all of them at once.
     */
    private val job: CompletableJob = SupervisorJob()

    /**
     * Everything launched here runs on the main dispatcher, so controller and alert calls happen
     * on the UI thread.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * With no replay and no buffer, `emit` suspends until every current collector has taken the
     * value, and a value emitted while nothing is collecting is dropped.
     */
    private val _state: MutableSharedFlow<TemplateViewState> = MutableSharedFlow()
    val state: SharedFlow<TemplateViewState> = _state.asSharedFlow()

    /**
     * Registering the listener first lets controller callbacks reach this instance even before the
     * purchase-state collection below starts.
     */
    init {
        PLYViewController.addListener(this)

        launch {
            // The store state is reset to `Empty` before collection starts, and collection only
            // begins after a 1000 ms pause.
            PLYStoreManager.updateState(State.Empty)

            delay(1000)

            // `collect` never returns on its own; this coroutine runs until `job` is cancelled.
            Fenteno.purchaseState.collect {
                onPurchaseStateChanged(state = it)
            }
        }
    }

    /**
     * After cancellation, coroutines launched by later listener callbacks start already cancelled
     * and their emissions never run.
     */
    fun destroy() {
        job.cancel()
        PLYViewController.removeListener(this)
    }

    /**
     * Returns true only when an API key is set and the manager reports itself configured,
     * configuring it lazily once if needed. Each failure emits `LoadFailure` and then an alert
     * whose action closes the controller, so the host should stop loading when this returns false.
     */
    suspend fun verifyConfiguration() : Boolean {
        if (Fenteno.apiKey.isNullOrBlank()) {
            _state.emit(TemplateViewState.LoadFailure)
            PLYLogger.e("SDK configuration failed : API Key not set")
            _state.emit(TemplateViewState.DisplayAlert(PLYAlertMessage.InAppError(
                PLYError.Application(
                    "SDK configuration failed : API Key not set"
                )
            )) {
                PLYViewController.close()
            })
            return false
        }

        // `isConfigured()` returns a pair: `first` is the configured flag, and `second` names the
        // missing item that is placed in the error text.
        if (!PLYManager.isConfigured().first) {
            // The application context is handed to the manager rather than the view's context.
            PLYManager.setContext(context.applicationContext)
            PLYManager.configure()

            if (!PLYManager.isConfigured().first) {
                _state.emit(TemplateViewState.LoadFailure)
                PLYLogger.e("SDK configuration failed : ${PLYManager.isConfigured().second} not found")
                _state.emit(TemplateViewState.DisplayAlert(PLYAlertMessage.InAppError(
                    PLYError.Application(
                        "SDK configuration failed : ${PLYManager.isConfigured().second} not found"
                    )
                )) {
                    PLYViewController.close()
                })
                return false
            }
        }

        return true
    }

    /**
     * Resolved from the context on each read; it is null when the context is not backed by an
     * activity.
     */
    override val activity: Activity?
        get() = context.getActivity()

    /**
     * Fetches the presentation for the current view properties, then fills each null placement,
     * audience or A/B test field from the presentation the controller currently shows. For
     * example, a fetched `placementId` of null with a current one of "p1" yields "p1", while a
     * non-null fetched value is kept. A `PLYError` emits `LoadFailure` plus a closing alert and
     * returns null; other exceptions are not caught here.
     */
    suspend fun getPresentation(
        template: String?,
        displayMode: PLYPresentationDisplayMode,
    ): PLYInternalPresentation? {
        return try {
            val presentation = PLYPresentationManager.getPresentation(
                viewProperties,
                displayMode,
                template,
            )

            presentation.copy(
                placementVendorId = presentation.placementVendorId ?: PLYViewController.current?.presentation?.placementVendorId,
                placementId = presentation.placementId ?: PLYViewController.current?.presentation?.placementId,
                audienceId = presentation.audienceId ?: PLYViewController.current?.presentation?.audienceId,
                audienceVendorId = presentation.audienceVendorId ?: PLYViewController.current?.presentation?.audienceVendorId,
                abTestId = presentation.abTestId ?: PLYViewController.current?.presentation?.abTestId,
                abTestVendorId = presentation.abTestVendorId ?: PLYViewController.current?.presentation?.abTestVendorId,
                abTestVariantId = presentation.abTestVariantId ?: PLYViewController.current?.presentation?.abTestVariantId,
                abTestVariantVendorId = presentation.abTestVariantVendorId ?: PLYViewController.current?.presentation?.abTestVariantVendorId,
            )

        } catch (e: PLYError) {
            _state.emit(TemplateViewState.LoadFailure)
            PLYLogger.e("Error fetching presentation ${e.message}", e)

            _state.emit(TemplateViewState.DisplayAlert(PLYAlertMessage.InAppError(e)) {
                PLYViewController.close()
            })
            null
        }
    }

    fun getViewProperties(): PLYPresentationViewProperties? {
        return viewProperties
    }

    /**
     * Hiding progress means resetting the controller to its normal state.
     */
    override fun hideProgress() {
        PLYViewController.resetToNormalState()
    }

    /**
     * The listener callbacks are not suspending, so each one launches a coroutine to emit its
     * matching view state.
     */
    override fun onContainersLoaded() {
        launch {
            _state.emit(TemplateViewState.Loaded)
        }
    }

    override fun onDisplayError(alertMessage: PLYAlertMessage) {
        launch {
            _state.emit(TemplateViewState.DisplayAlert(alertMessage))
        }
    }

    override fun onOpenExternalDeepLink(url: String) {
        launch {
            _state.emit(TemplateViewState.OpenExternalDeepLink(url))
        }
    }

    override fun onOpenPdfFile(title: String?, url: String) {
        launch {
            _state.emit(TemplateViewState.OpenPDF(title, url))
        }
    }

    override fun onOpenPlacement(placementId: String) {
        launch {
            _state.emit(TemplateViewState.OpenPlacement(placementId))
        }
    }

    override fun onOpenPresentation(presentationId: String) {
        launch {
            _state.emit(TemplateViewState.OpenPresentation(presentationId))
        }
    }

    override fun onOpenPromoCode() {
        launch {
            _state.emit(TemplateViewState.OpenPromoCode)
        }
    }

    override fun onOpenWebView(title: String?, url: String) {
        launch {
            _state.emit(TemplateViewState.OpenWebView(title, url))
        }
    }

    /**
     * In preview mode no purchase state is emitted; progress is cleared instead so the screen does
     * not stay busy.
     */
    override fun onPurchase(plan: PLYPlan) {
        if(PLYViewController.current?.presentation?.preview == true) {
            PLYLogger.e("You cannot make purchases in preview mode")
            hideProgress()
            return
        }

        launch {
            _state.emit(TemplateViewState.Purchase(plan))
        }
    }

    /**
     * A restore does not go through the view state; it logs a start event and calls the manager
     * directly, and its outcome comes back through `purchaseState` as a restoration state.
     */
    override fun onRestore() {
        if(PLYViewController.current?.presentation?.preview == true) {
            PLYLogger.e("You cannot make purchases in preview mode")
            hideProgress()
            return
        }

        PLYEventManager.newEvent(
            event = PLYEvent.RestoreStarted()
        )
        PLYManager.restorePurchases(false)
    }

    /**
     * The store is marked ready to purchase before the view is told to close itself.
     */
    override fun selfClose() {
        launch {
            PLYStoreManager.readyToPurchase()
            _state.emit(TemplateViewState.SelfClose)
        }
    }

    override fun onRefresh() {
        launch {
            _state.emit(TemplateViewState.RefreshPresentation)
        }
    }

    override fun restoreState() {
        launch {
            _state.emit(TemplateViewState.RestoreState)
        }
    }

    override fun presentation(): PLYInternalPresentation? {
        return presentation
    }

    override fun properties(): PresentationProperties? {
        return properties
    }

    /**
     * Maps each purchase-store state to controller bookkeeping, events and alerts. States are
     * ignored unless the controller's current presentation matches this view's presentation id, so
     * only the view on screen reacts.
     */
    private suspend fun onPurchaseStateChanged(state: io.fenteno.ext.State) {
        // Ignore states when the current presentation is not the one shown by this view
        if(PLYViewController.current?.presentation?.vendorId != viewProperties?.presentationId)
            return

        when (state) {
            is io.fenteno.ext.State.PurchaseComplete -> {
                // The result and plan are recorded on the controller before the alert, and the
                // alert's action closes every presentation.
                PLYViewController.purchaseResult = PLYProductViewResult.PURCHASED
                PLYViewController.planToBuy = state.plan

                // A null vendor user id selects the success message for a user who is not
                // authenticated.
                val alertMessage = when(PLYManager.storage.vendorUserId) {
                    null -> PLYAlertMessage.InAppSuccessUnauthentified
                    else -> PLYAlertMessage.InAppSuccess
                }

                _state.emit(TemplateViewState.DisplayAlert(alertMessage) {
                    PLYViewController.close(all = true)
                })
            }

            is io.fenteno.ext.State.PurchaseDeferred -> {
                PLYEventManager.newEvent(
                    event = PLYEvent.ReceiptValidated(subscriptionId = state.planVendorId)
                )

                // Finds the product that contains the plan recorded in `planToBuy`, then the
                // subscription whose plan belongs to that product. A miss at either step leaves
                // `renewalDate` null, and the alert is still shown.
                val product = PLYManager.storage.products.firstOrNull {
                    it.plans.any { plan -> plan.id == PLYViewController.planToBuy?.id }
                }
                val subscriptionData = product?.let { product ->
                    PLYManager.storage.subscriptions.firstOrNull {
                        product.plans.map { plan -> plan.id }.contains(it.plan.id)
                    }
                }

                val renewalDate = subscriptionData?.data?.getFormattedRenewalDate(context)

                _state.emit(TemplateViewState.DisplayAlert(PLYAlertMessage.InAppOptionChangedSuccess(renewalDate)) {
                    PLYViewController.close(all = true)
                })

                // When a UI listener is set, progress is left for it to clear; otherwise it is
                // cleared here. The same rule holds in the branches below.
                if(Fenteno.uiListener == null) {
                    hideProgress()
                }
            }

            is io.fenteno.ext.State.RestorationComplete -> {
                PLYViewController.purchaseResult = PLYProductViewResult.RESTORED
                PLYViewController.planToBuy = state.plan

                // A silent restoration still records its result and plan on the controller but
                // shows no alert.
                if (state.isSilent) return

                val alertMessage = when (PLYManager.storage.vendorUserId) {
                    null -> PLYAlertMessage.InAppSuccessUnauthentified
                    else -> PLYAlertMessage.InAppRestorationSuccess
                }
                _state.emit(TemplateViewState.DisplayAlert(alertMessage) {
                    PLYViewController.close(true)
                })
            }

            is io.fenteno.ext.State.Error -> {
                // Cancellation, the three cloud-service errors and a null error produce no alert;
                // any other error shows one.
                if (state.error != null
                    && state.error != PLYError.PaymentCancelled
                    && state.error != PLYError.CloudServiceNetworkConnectionFailed
                    && state.error != PLYError.CloudServicePermissionDenied
                    && state.error != PLYError.CloudServiceRevoked
                ) {
                    _state.emit(TemplateViewState.DisplayAlert(PLYAlertMessage.InAppError(plyError = state.error)))
                }
                if (state.error == PLYError.PaymentCancelled) {
                    // A cancelled payment is not shown to the user but is still recorded as an
                    // event.
                    PLYEventManager.newEvent(PLYEvent.PurchaseCancelled())
                }
                if (state.error == PLYError.ProductNotFound) {
                    _state.emit(TemplateViewState.DisplayAlert(PLYAlertMessage.InAppError(plyError = state.error)))
                }

                hideProgress()
            }

            is io.fenteno.ext.State.ConsumedError -> {
                // The consumed error's message is carried in a `ValidationFailed` error so it can
                // be shown through the usual in-app error alert.
                val error = PLYError.ValidationFailed().apply {
                    message = state.message
                }
                _state.emit(TemplateViewState.DisplayAlert(PLYAlertMessage.InAppError(error)))

                if(Fenteno.uiListener == null) {
                    hideProgress()
                }
            }

            is io.fenteno.ext.State.AlreadyPurchased -> {
                // An already-purchased state shows nothing and only clears progress.
                hideProgress()
            }

            is io.fenteno.ext.State.RestorationFailed -> {
                if (state.isSilent) return

                _state.emit(TemplateViewState.DisplayAlert(PLYAlertMessage.InAppRestorationError(state.error)))

                if(Fenteno.uiListener == null) {
                    hideProgress()
                }
            }

            is io.fenteno.ext.State.RestorationNoProducts -> {
                if (state.isSilent) return

                _state.emit(TemplateViewState.DisplayAlert(PLYAlertMessage.InAppError(PLYError.NoProductsToRestore)))

                if(Fenteno.uiListener == null) {
                    hideProgress()
                }
            }

            is io.fenteno.ext.State.PurchaseFailed -> {
                // An unavailable store product also records a fetch-failure event before the alert
                // is shown.
                if (state.error == PLYError.StoreProductNotAvailable) {
                    PLYEventManager.newEvent(
                        PLYEvent.StoreProductFetchFailed(
                            PLYError.StoreProductNotAvailable.message
                        )
                    )
                }
                _state.emit(TemplateViewState.DisplayAlert(PLYAlertMessage.InAppError(state.error)))

                if(Fenteno.uiListener == null) {
                    hideProgress()
                }
            }
            else -> {}
        }
    }

    /**
     * Returns the launched `Job`. Subscriptions come from the server, falling back to the stored
     * list on any exception. A subscription whose plan has the same store product id shows an
     * `AlreadyPremium` alert. Otherwise, if a subscription to the same product was made with a
     * different store type, confirmation is requested, for example a subscription from another
     * store when the current store differs. Only then does the purchase start.
     */
    internal fun purchase(activity: Activity?, plan: PLYPlan, onCancelled: (() -> Unit)? = null) = launch {
        val subscriptions = try {
            PLYManager.getInternalUserSubscriptions()
        } catch (e: Exception) {
            PLYManager.storage.subscriptions
        }
        val product = PLYManager.productForPlan(plan = plan)
        // This matches by product, so it can be a different plan of the same product.
        val internalUserCurrentSubscription = subscriptions.firstOrNull { it.product.id == product?.id }
        // This matches by store product id across all subscriptions, whatever the product.
        val alreadyPurchasedPlan = subscriptions.firstOrNull { it.plan.store_product_id == plan.store_product_id }

        if(alreadyPurchasedPlan != null) {
            PLYLogger.d("Plan already purchased ${alreadyPurchasedPlan.plan.vendorId}")
            _state.emit(TemplateViewState.DisplayAlert(PLYAlertMessage.InAppError(PLYError.AlreadyPremium)) {
                hideProgress()
            })
        } else {
            val currentStoreType = internalUserCurrentSubscription?.data?.storeType
            if (currentStoreType != null && currentStoreType != PLYStoreManager.storeType) {
                _state.emit(TemplateViewState.ConfirmPurchase(
                    name = currentStoreType.displayName,
                    plan = plan,
                    onCancelled = onCancelled
                ))
            } else {
                if (activity != null) {
                    // `planToBuy` is set before purchasing so that the `PurchaseDeferred` handling
                    // can find the product being changed.
                    PLYViewController.planToBuy = plan
                    PLYManager.purchase(activity, plan = plan)
                } else {
                    PLYLogger.e("No activity found as host of Fenteno paywall view")
                }
            }
        }
    }

    /**
     * The setters only store the values; callers must set them before `getPresentation` and before
     * purchase states arrive, since both read `viewProperties`.
     */
    fun setViewProperties(viewProperties: PLYPresentationViewProperties?) {
        this.viewProperties = viewProperties
    }

    fun setProperties(properties: PresentationProperties?) {
        this.properties = properties
    }

    fun setPresentation(presentation: PLYInternalPresentation?) {
        this.presentation = presentation
    }
}
