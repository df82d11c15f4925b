package io.fenteno.views.template

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.fenteno.R
import io.fenteno.common.getActivity
import io.fenteno.common.getDeviceType
import io.fenteno.common.isTV
import io.fenteno.common.openPDFUrl
import io.fenteno.common.plyString
import io.fenteno.ext.PLYAlertMessage
import io.fenteno.ext.PLYEvent
import io.fenteno.ext.PLYLogger
import io.fenteno.ext.PLYPresentationDisplayMode
import io.fenteno.ext.PLYProductViewResult
import io.fenteno.ext.Fenteno
import io.fenteno.ext.State
import io.fenteno.managers.PLYEventManager
import io.fenteno.managers.PLYManager
import io.fenteno.managers.PLYPresentationManager
import io.fenteno.managers.PLYProductsManager
import io.fenteno.managers.PLYSessionManager
import io.fenteno.managers.PLYStoreManager
import io.fenteno.models.PLYInternalPresentation
import io.fenteno.models.PLYPlan
import io.fenteno.views.PLYActivity
import io.fenteno.views.PLYTVLinkActivity
import io.fenteno.views.PLYWebViewActivity
import io.fenteno.views.getComponentView
import io.fenteno.views.getCurrentDate
import io.fenteno.views.parseColor
import io.fenteno.views.px
import io.fenteno.views.template.containers.ContainerView
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A template view built with the Fenteno paywall creator.
 *
 * Displays a layout exclusively from the Fenteno backend.
 * It handles backend communication to configure its local layout, images, and logic following backend rules.
 *
 */
public class PLYTemplateView @JvmOverloads constructor(
    context: Context,
    private val arguments: Bundle? = null,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), CoroutineScope, DefaultLifecycleObserver {

    /**
     * Main is combined with this view's own job, so every coroutine launched here runs on the UI
     * thread and is cancelled together when the job is cancelled on detach.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    private var lifecycleActivity: Activity? = null

    /**
     * Declared after coroutineContext but only read through its getter, so the first launch in the
     * init block below already sees an initialized job.
     */
    private val job = Job()

    /**
     * Registering only works when the context itself is a LifecycleOwner; otherwise the lifecycle
     * callbacks below never fire and lifecycleActivity stays null.
     */
    init {
        if (context is LifecycleOwner) {
            context.lifecycle.addObserver(this)
        }

        // Shall be set in case we have multiple instances of template
        id = generateViewId()
    }

    /**
     * Reference time for the internal timing logs; it is taken when the view is constructed, not
     * when it is attached.
     */
    private var launchedTimeMs: Long = System.currentTimeMillis()

    private val model = PLYTemplateViewModel(context)

    init {
        if (isTV(context)) {
            View.inflate(context, R.layout.ply_template_tv_view, this)
        } else {
            View.inflate(context, R.layout.ply_template_view, this)
        }

        // Runs on Main but only starts once the init block returns, so the observer registration
        // and inflation above have already happened.
        launch {
            // Close the paywall if the SDK is not correctly configured
            if (!model.verifyConfiguration()) {
                PLYViewController.close()
                return@launch
            }

            // The properties are read from the arguments first, so this must run before
            // presentationId is resolved from them.
            model.viewProperties = arguments?.getParcelable("properties")
            // The cached id from the properties wins over the static saved state, which is only a
            // fallback when no properties carry one.
            val presentationId = model.viewProperties?.cachedPresentationId ?: savedState?.presentationId
            // An explicit presentationId in the properties is kept; the resolved id only fills it
            // when it is null. With no properties at all, viewProperties stays null.
            model.viewProperties = model.viewProperties?.copy(
                presentationId = model.viewProperties?.presentationId ?: presentationId
            )

            // Use the cached presentation if we already have it
            val cachedPresentation = PLYPresentationManager.cachedPresentations.lastOrNull {
                // lastOrNull picks the most recently cached entry when several share the same
                // vendorId. A null result makes refreshPresentation fetch from the model instead.
                it.vendorId == presentationId
            }
            refreshPresentation(cachedPresentation)
        }
    }

    private val contentLoadingProgress: ProgressBar
            by lazy { findViewById<ProgressBar>(R.id.contentLoadingProgress)!! }

    // Called with the purchase result once the paywall is closed
    var callbackResultHandler: ((PLYProductViewResult, PLYPlan?) -> Unit)? = null

    // Called once the paywall was loaded or failed to load
    var callbackPaywallLoaded: ((Boolean) -> Unit)? = null

    // Called to close the paywall
    var callbackPaywallClose: (() -> Unit)? = null

    // Was the presented view loaded (all assets) ?
    private var viewLoaded: Boolean = false
    /**
     * Public flag that is set at the end of onLoaded; it guards the PresentationViewed event and
     * the loaded callback so they fire once.
     */
    var isLoaded: Boolean = false

    // Indicate we already closed this view
    private var closed: Boolean = false

    // Indicate our template is ready
    var isReady: Boolean = false

    /**
     * The activity captured from the lifecycle owner is preferred; otherwise it is looked up from
     * the context, which may yield null.
     */
    val activity: Activity?
        get() = lifecycleActivity ?: context.getActivity()

    //region View lifecycle

    override fun onCreate(owner: LifecycleOwner) {
        if (owner is Activity) {
            lifecycleActivity = owner
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        // Applies to whichever presentation is current in PLYViewController, which may not be this
        // view's own when several are stacked.
        PLYViewController.current?.onDisplayed()
    }

    override fun onStop(owner: LifecycleOwner) {
        PLYViewController.current?.onHidden()
    }

    /**
     * When the activity is finishing and no saved state exists, detach may never be delivered, so
     * cleanup is forced here; onViewDestroyed guards itself with the closed flag.
     */
    override fun onPause(owner: LifecycleOwner) {
        // Check if this view was destroyed but didn't receive detach lifecycle callback
        if (activity?.isFinishing == true && savedState == null) {
            onDetachedFromWindow()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        lifecycleActivity = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // State collection starts only on attach and stops with the job on detach, so states
        // emitted while detached are not handled here.
        launch {
            model.state
                .collect {
                    onStateChanged(it)
                }
        }

        // Setup the view
        val findViewById = findViewById<FrameLayout>(R.id.content)!!
        // Content stays hidden behind the progress indicator until onLoaded makes it visible.
        findViewById.visibility = INVISIBLE
        contentLoadingProgress.visibility = VISIBLE

        // Set background color upon properties
        (arguments?.getString("backgroundColor") ?: savedState?.backgroundColor)?.let { bg ->
            setBackgroundColor(bg.parseColor(Color.WHITE))
        }

        (arguments?.getString("progressColor") ?: savedState?.progressColor)?.let { progress ->
            contentLoadingProgress.indeterminateTintList = progress.parseColor(Color.BLACK).let { ColorStateList.valueOf(it) }
        } ?: kotlin.run {
            // Used when neither the arguments nor the saved state supply a progress color.
            contentLoadingProgress.indeterminateTintList = ColorStateList.valueOf(ResourcesCompat.getColor(resources, R.color.ply_white_tv, null))
        }

        // Only the bottom system inset is turned into padding; the top inset is applied to the
        // close button margin in onLoaded.
        findViewById.setOnApplyWindowInsetsListener { _, insets: WindowInsets ->
            findViewById.setPaddingRelative(
                0,0,0, insets.systemWindowInsetBottom
            )
            // With clipToPadding off, content can still scroll or draw into the bottom inset area.
            findViewById.clipToPadding = false
            insets
        }

        // If we already have the presentation, then display it
        val presentation = PLYPresentationManager.cachedPresentations.lastOrNull {
            // A null presentationId in the properties still matches a cached entry whose vendorId
            // is null.
            it.vendorId == model.viewProperties?.presentationId
        }

        val placement = PLYPresentationManager.cachedPresentations.lastOrNull {
            it.placementVendorId == model.viewProperties?.placementId
        }

        // A presentation matched by id takes priority over one matched by placement. display
        // returns at once if the content was already loaded.
        presentation?.let {
            display(presentation = it)
        } ?: placement?.let{
            display(presentation = it)
        }
    }

    override fun onDetachedFromWindow() {
        (context as? LifecycleOwner)?.lifecycle?.removeObserver(this)

        // The model is destroyed and the job cancelled before cleanup, so coroutines launched from
        // onViewDestroyed must use GlobalScope to survive.
        model.destroy()
        job.cancel()

        lifecycleActivity = null

        // Manage view destroy
        onViewDestroyed()

        super.onDetachedFromWindow()
    }

    //endregion

    //region Saved state

    /**
     * A bundle state for our view if user rotated screen.
     */
    class SavedState(
        private val parcelable: Parcelable?,
        val backgroundColor: String?,
        val progressColor: String?,
        val presentationId: String?
    ) : BaseSavedState(parcelable) {
        /**
         * The fields are read in the same order writeToParcel writes them: the parent parcelable
         * first, then background color, progress color and presentation id.
         */
        companion object CREATOR : Parcelable.Creator<SavedState> {
            override fun createFromParcel(parcel: Parcel): SavedState = SavedState(
                parcel.readParcelable(SavedState::class.java.classLoader),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(parcelable, flags)
            out.writeString(backgroundColor)
            out.writeString(progressColor)
            out.writeString(presentationId)
        }
    }

    /**
     * Nothing from SavedState is added here; the static savedState in the companion is what
     * carries values between instances.
     */
    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(): Parcelable? {
        return super.onSaveInstanceState()
    }

    //endregion

    //region Actions

    /**
     * Close the presented paywall
     */
    private fun close() {

        // Close using the client's close implementation
        if (callbackPaywallClose != null) {
            // When a client close handler is set, it replaces the fallback of removing this view
            // from its parent.
            callbackPaywallClose?.invoke()
        } else {
            // Close simply by hiding this view
            ((this.parent as? ViewGroup)?.removeView(this))
        }
    }

    /**
     * The view will display a message alert
     *
     * @param message Alert model for android
     * @param block A call back answer once the alert message is answered
     */
    private fun displayAlert(message: PLYAlertMessage, block: (() -> Unit)?) {
        // Alerts are dropped silently while the view is detached or not visible, and so is the
        // answer block.
        if (isAttachedToWindow && visibility == VISIBLE) {
            if (Fenteno.uiListener != null) {
                model.hideProgress()
                Fenteno.uiListener?.onAlert(message)
            } else {
                // A literal content message takes precedence over the localized content key.
                val content = if (message.contentMessage != null) message.contentMessage else plyString(context, message.contentKey)
                displayMessage(plyString(context, message.titleKey), content, plyString(context, message.buttonKey)) {
                    if (isAttachedToWindow && visibility == VISIBLE)
                        block?.invoke()
                }
            }

        }
    }

    /**
     * Shall the paywall displays a close button ?
     * If the paywall close button in backend is displayed, then we will let the user a chance
     * to close it if dev didn't specifically hide it for his purpose.
     *
     * @return true if we shall display the close button
     */
    private fun displayCloseButton(): Boolean {
        // Both must hold: the backend enables the button and the client has not set
        // displayCloseButton to false. A null client value counts as allowed.
        return PLYViewController.current?.presentation?.isCloseButtonVisible == true && model.viewProperties?.displayCloseButton != false
    }

    /**
     * The controller will invite you to change plan from one store to another.
     * The plan is purchased if the change is confirmed.
     *
     * @param name Plan name that matches the current plan
     * @param plan The plan we want to switch to
     * @param block Call back closure that executes if the change plan is cancelled
     */
    private fun confirmPurchase(name: String, plan: PLYPlan, block: (() -> Unit)?) {
        // Without a host activity no dialog is shown and the cancel block is never invoked.
        val myActivity = this.activity ?: return
        val builder = AlertDialog.Builder(myActivity)

        builder.setTitle(plyString(context, R.string.ply_modal_change_plan_different_store_title))

        // The format string takes the plan name as its single argument.
        val message = String.format(plyString(context, R.string.ply_modal_change_plan_different_store_content), name)
        builder.setMessage(message)

        builder.setPositiveButton(plyString(context,R.string.ply_modal_change_plan_different_store_continue_button))
        { dialog, _ ->
            if (!myActivity.isFinishing) {
                // The plan is stored before the purchase starts, so the result reported in
                // onViewDestroyed can name it.
                PLYViewController.planToBuy = plan
                PLYManager.purchase(myActivity, plan)
            } else {
                PLYLogger.e("No activity found as host of Fenteno paywall view")
            }
            dialog.dismiss()
        }

        val buttonCancel = plyString(context, R.string.ply_modal_change_plan_different_store_cancel_button)
        builder.setNegativeButton(buttonCancel) { dialog, _ ->
            block?.invoke()
            dialog.dismiss()
        }

        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Displays an alert message
     *
     * @param title The title to display
     * @param content The content to display
     * @param buttonText The button text to display
     * @param method The handler for user answer
     */
    private fun displayMessage(title: String?, content: String?, buttonText: String?, method: (() -> Unit)?) {
        val myActivity = this.activity ?: return

        if (isAttachedToWindow) {
            val builder = AlertDialog.Builder(myActivity)

            builder.setTitle(title)
            builder.setMessage(content)

            // Falls back to the platform's OK label when no button text is given.
            val ok = buttonText ?: plyString(context, android.R.string.ok)
            builder.setPositiveButton(ok) { dialog, _ ->
                method?.invoke()
                dialog.dismiss()
            }

            // Not cancelable, so the only way out is the button, which guarantees the handler
            // runs.
            builder.setCancelable(false)
            val dialog = builder.create()
            dialog.show()
        }
    }

    /**
     * Show the completed view after making sure in was properly loaded.
     */
    private fun display(presentation: PLYInternalPresentation): Job = launch {

        // Repeated calls are ignored once loaded, and so are calls made while detached.
        if (!isAttachedToWindow || viewLoaded) {
            return@launch
        }

        PLYLogger.internalLog("Display called in ${System.currentTimeMillis() - launchedTimeMs}")

        val findViewById = findViewById<FrameLayout>(R.id.content)!!

        setBackgroundColor(presentation.backgroundColor.parseColor(Color.WHITE))
        // Both the root and the content get the presentation background, with white when it cannot
        // be parsed.
        findViewById.setBackgroundColor(presentation.backgroundColor.parseColor(Color.WHITE))

        // Clean previous views
        findViewById.removeAllViews()

        // Build from component
        presentation.root?.let { component ->
            val fentenoView = findViewById.getComponentView(component)
            val componentView = fentenoView?.componentView

            componentView?.let { layout ->
                layout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                if (fentenoView is ContainerView) {
                    // Containers are registered with the controller so later selection and focus
                    // calls can reach them.
                    PLYViewController.addContainer(fentenoView)
                }

                findViewById.addView(layout)

                // Fallback: if no Loaded state arrives within 700 ms, onLoaded is forced. It runs
                // on Default; onLoaded only flips a flag there and moves its UI work to Main.
                launch(Dispatchers.Default) {
                    delay(700)

                    if (!viewLoaded)
                        onLoaded()
                }
            }
        }

        if (Fenteno.isAnonymous() && PLYViewController.paywallActionHandler == null) {
            PLYLogger.w("Your app is showing paywalls to anonymous users but doesn't listen to Login tapped button event. You shall use `Fenteno.setPaywallActionsInterceptor() to listen to that event and display your login view or identify your user using `Fenteno.userLogin()`")
        }

        // Products are fetched again while a paywall is on screen; labels are refreshed only when
        // the fetch succeeds, otherwise a failure event is sent.
        if (!PLYProductsManager.hasStoreProducts ()) {
            PLYLogger.w("Trying again to retrieve ${PLYStoreManager.storeType} products to purchase")
            Fenteno.allProducts()

            if (PLYProductsManager.hasStoreProducts ()) {
                PLYViewController.updateAllLabels()
            } else {
                PLYLogger.w("No products were found in ${PLYStoreManager.storeType} to purchase")
                PLYEventManager.newEvent(PLYEvent.StoreProductFetchFailed(null))

            }
        }

        if (getDeviceType(context) == "TV") {
            PLYViewController.setupFocus()
        }
    }

    private fun launchIntent(intent: Intent, tag: String? = null) {
        try {

            // A started activity from the host keeps the current task; with no activity, the
            // application context requires FLAG_ACTIVITY_NEW_TASK.
            activity?.startActivity(intent) ?: run {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            }
        } catch (e: Exception) {
            // Any launch failure is only logged, so callers never see an exception.
            PLYLogger.e("Unable to open $tag", e)
        }
    }

    /**
     * The view just finished loading and is about to be visible by the enduser.
     */
    private fun onLoaded() {

        // onLoaded can be reached from both the Loaded state and the 700 ms fallback; the flag
        // makes only the first call count.
        if (viewLoaded) {
            return
        }

        PLYLogger.internalLog("onLoaded called in ${System.currentTimeMillis() - launchedTimeMs}")

        PLYSessionManager.apply {
            // The session display start time is set only once and never overwritten by later
            // loads.
            if (this.displayedStartedAt == null)
                displayedStartedAt = getCurrentDate()
        }

        // Set before the coroutine below so a concurrent call returns at the guard above.
        viewLoaded = true

        launch {
            PLYViewController.applyDimensionsConstraints()

            // The 50 ms delay lets the dimension constraints take effect before the default
            // presentation and plan are selected.
            launch(Dispatchers.Default) {
                delay(50)

                // We launch a selection of preselected elements
                PLYViewController.applySelectedForPresentation(null, PLYViewController.current?.presentation?.defaultPresentationVendorId)
                PLYViewController.applySelectedForPlan(null, PLYViewController.current?.presentation?.defaultPlanVendorId, true)
                PLYLogger.internalLog("Finished apply selected in ${System.currentTimeMillis() - launchedTimeMs}")

                // Visibility changes must happen on Main after the selection finishes, so the user
                // never sees the unselected state.
                withContext(Dispatchers.Main) {
                    // And displays the selected plan
                    PLYViewController.current?.onDisplayed()
                    contentLoadingProgress.visibility = GONE
                    findViewById<FrameLayout>(R.id.content)!!.visibility = VISIBLE
                    PLYLogger.internalLog("View visible in ${System.currentTimeMillis() - launchedTimeMs}")
                }
            }

            this@PLYTemplateView.requestApplyInsets()

            // Verify if we display the close button
            val buttonCloseTemplate = findViewById<ImageView>(R.id.buttonCloseTemplate)
            // A missing close button in the layout is tolerated through the null-safe calls.
            buttonCloseTemplate?.visibility = if (displayCloseButton()) VISIBLE else GONE

            // Change the color of the close button uppon backend control
            buttonCloseTemplate?.imageTintList = ColorStateList.valueOf(PLYViewController.current?.presentation?.closeButtonColor.parseColor(Color.BLACK))
            buttonCloseTemplate?.setOnApplyWindowInsetsListener { _, insets: WindowInsets ->
                val topValue = insets.systemWindowInsetTop

                val rightValue = insets.systemWindowInsetRight

                // The cast assumes the button's parent is a FrameLayout, since LayoutParams here
                // resolves to FrameLayout.LayoutParams.
                val layoutParams = buttonCloseTemplate.layoutParams as LayoutParams
                // For example, with a 24 px status bar the top margin is 4 dp in px plus 24.
                layoutParams.topMargin = 4.px + topValue
                layoutParams.rightMargin = 4.px + rightValue
                buttonCloseTemplate.layoutParams = layoutParams
                insets
            }

            buttonCloseTemplate?.setOnClickListener {
                PLYViewController.close()
            }

            // The loaded callback is cleared after it runs, so a later refresh does not report
            // load success again.
            if (!isLoaded) {
                PLYEventManager.newEvent(PLYEvent.PresentationViewed(PLYPresentationManager.networkRequestDuration))
                callbackPaywallLoaded?.invoke(true)
                callbackPaywallLoaded = null
            }

            // Consider the view fully loaded
            isLoaded = true

            PLYLogger.internalLog("View loaded in ${System.currentTimeMillis() - launchedTimeMs}")
        }
    }

    /**
     * Refresh the presented view by fetching a new version from the backend
     *
     * @param presentation Force the view to present a given presentation.
     */
    private suspend fun refreshPresentation(presentation: PLYInternalPresentation?) {

        // Cleared first so display accepts the new presentation even when an earlier one was
        // loaded.
        viewLoaded = false
        PLYLogger.internalLog("Refresh started in ${System.currentTimeMillis() - launchedTimeMs}")

        // Make sure we hide the view until the time we're sure the view is correctly built
        if (isAttachedToWindow) {
            findViewById<FrameLayout>(R.id.content)!!.visibility = INVISIBLE
            contentLoadingProgress.visibility = VISIBLE
        }

        // Apply callbacks sent with the loaded properties
        callbackPaywallClose = callbackPaywallClose ?: PLYPresentationManager.propertiesLoaded?.onClose
        callbackPaywallLoaded = callbackPaywallLoaded ?: PLYPresentationManager.propertiesLoaded?.onLoaded
        callbackResultHandler = callbackResultHandler ?: PLYPresentationManager.propertiesLoaded?.resultHandler

        // valueOf throws when the argument holds a name that is not in PLYPresentationDisplayMode.
        val displayMode = arguments?.getString("displayMode")
            ?: PLYPresentationDisplayMode.DEFAULT.name

        // Prepare internal presentation
        (presentation ?: model.getPresentation(arguments?.getString("template"), PLYPresentationDisplayMode.valueOf(displayMode)))?.let { presentation ->

            // Add plans to event manager
            val plansId = PLYPresentationManager.fetchAllPlans(presentation)
            // Every plan of the presentation is registered with the events before the session
            // starts.
            plansId.forEach {
                PLYEvent.addPlan(it)
            }

            // Reset the saved state for rebirth
            savedState = null

            // Start a new session with this presentation
            PLYPresentationManager.sessionStarted(PLYPresentationManager.toPublicPresentation(presentation))

            // The model gets the presentation before display so state handling and selection work
            // on it.
            model.apply {
                this.presentation = presentation
                this.properties = PresentationProperties(presentation)
                this.viewProperties = this.viewProperties?.copy(presentationId = presentation.vendorId)
            }

            // When no presentation is found, isReady stays false and nothing is displayed.
            isReady = true

            // And finally displays the selected presentation
            display(presentation)
        }
    }

    /**
     * Restore the focus and the displayed state of the current presentation
     */
    private fun restoreState() {

        // Focus is changed only for an attached view; on TV it takes back the focus that
        // openPresentation blocked.
        if (!isAttachedToWindow) {
            return
        }

        if (isTV(context)) {
            isFocusable = true
            isFocusableInTouchMode = true
            descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
            requestFocus()
        }

        PLYViewController.current?.onDisplayed()
    }

    /**
     * Is this the view as it was originally created (not a new view on top of it)
     */
    private val isRootView: Boolean get() {
        // An exception while reading the listeners counts as being the root view.
        return try {
            PLYViewController.listeners.isEmpty()
        } catch (e: Exception) {
            true
        }
    }

    //endregion

    //region State monitor

    /**
     * Handle a new state emitted by the model
     */
    private fun onStateChanged(state: TemplateViewState) {
        when (state) {
            is TemplateViewState.Loaded -> onLoaded()
            is TemplateViewState.Purchase -> model.purchase(activity, state.plan)
            is TemplateViewState.OpenPresentation -> openPresentation(state.id)
            is TemplateViewState.OpenPlacement -> openPlacement(state.id)
            is TemplateViewState.ConfirmPurchase -> confirmPurchase(state.name, state.plan, state.onCancelled)
            is TemplateViewState.DisplayAlert -> displayAlert(state.alert, state.block)
            is TemplateViewState.OpenWebView -> {
                try {
                    if (isTV(context)) {
                        // The title falls back to the URL host, then to an empty string.
                        launchIntent(PLYTVLinkActivity.newIntent(context, state.url, state.title ?: Uri.parse(state.url).host ?: ""), state.url)
                    } else {
                        launchIntent(PLYWebViewActivity.newIntent(context, state.url, state.title ?: Uri.parse(state.url).host ?: ""), state.url)
                    }

                } catch (e: ActivityNotFoundException) {
                    PLYLogger.e("Unable to display ${state.url}", e)
                }
            }
            is TemplateViewState.OpenPDF -> context.openPDFUrl(state.url)
            is TemplateViewState.OpenPromoCode -> launchIntent(Intent(Intent.ACTION_VIEW, Uri.parse(PLYStoreManager.promoCodeUrl)), "store for promo code")
            is TemplateViewState.OpenExternalDeepLink -> launchIntent(Intent(Intent.ACTION_VIEW, Uri.parse(state.url)), state.url)
            is TemplateViewState.LoadFailure -> {
                // The load callback runs at most once, whether it reports success or failure.
                callbackPaywallLoaded?.invoke(false)
                callbackPaywallLoaded = null
            }
            is TemplateViewState.RestoreState -> restoreState()
            is TemplateViewState.RefreshPresentation -> launch { refreshPresentation(null) }
            is TemplateViewState.SelfClose -> close()
            else -> {}
        }
    }

    //endregion

    //region Clean

    /**
     * Clean our environment
     */
    private fun onViewDestroyed() {

        // Cleanup can come from both onPause and onDetachedFromWindow; the flag makes it run once.
        if (closed) {
            return
        }

        closed = true
        PLYEventManager.newEvent(PLYEvent.PresentationClosed())

        // Uses GlobalScope because this view's job is already cancelled at this point.
        GlobalScope.launch {
            PLYStoreManager.updateState(State.Empty)
        }

        PLYViewController.apply {
            current?.onDestroy()

            // Callback only on main template
            if (isRootView) {

                // Cancelled if no purchase ever succeeded
                if (purchaseResult == null) {
                    // Without a recorded result the outcome becomes CANCELLED and any pending plan
                    // is dropped.
                    purchaseResult = PLYProductViewResult.CANCELLED
                    planToBuy = null
                }

                val resultHandler = callbackResultHandler ?: defaultCallbackResultHandler
                purchaseResult?.let {
                    resultHandler?.invoke(it, planToBuy)
                }

                PLYPresentationManager.sessionClosed()
                // Reset so the next paywall does not inherit this result.
                purchaseResult = null
            }

            // If this view was destroyed then get the one before the last
            if (listeners.isNotEmpty()) {
                // Add the current presentation to our session
                val previous = listeners.firstOrNull()
                // The first remaining listener's presentation becomes the active session again.
                previous?.presentation()?.let {
                    PLYPresentationManager.sessionStarted(PLYPresentationManager.toPublicPresentation(it))

                    // And restore the focus for TV
                    if (getDeviceType(context) == "TV") {
                        setupFocus()
                    }

                    GlobalScope.launch {
                        PLYViewController.restoreState()
                    }
                }
            }
        }
    }

    //endregion

    //region Navigation

    /**
     * Open a new paywall
     *
     * @param id Build from a presentation vendor id, it will open up a navigation to this creator view
     */
    private fun openPresentation(id: String) {
        // openPresentation passes the id as presentationId and openPlacement as placementId to the
        // new activity, and the close button color becomes its progress color.
        if (isAttachedToWindow) {
            if (isTV(context)) {
                isFocusable = false
                isFocusableInTouchMode = false
                descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            }

            PLYViewController.current?.onHidden()
            PLYStoreManager.updateState(State.Empty)

            val displayMode = arguments?.getString("displayMode")
                ?: PLYPresentationDisplayMode.DEFAULT.name
            val properties = PLYActivity.Properties(
                presentationId = id,
                displayMode = PLYPresentationDisplayMode.valueOf(displayMode),
                backgroundColor = PLYViewController.current?.presentation?.backgroundColor,
                progressColor = PLYViewController.current?.presentation?.closeButtonColor
            )

            launchIntent(PLYActivity.newIntent(context, properties))
        }
    }

    /**
     * Same flow as openPresentation: the current paywall is hidden, its focus is blocked on TV and
     * a new activity opens for the id.
     */
    private fun openPlacement(id: String) {
        if (isAttachedToWindow) {
            if (isTV(context)) {
                isFocusable = false
                isFocusableInTouchMode = false
                descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            }

            PLYViewController.current?.onHidden()
            PLYStoreManager.updateState(State.Empty)

            val displayMode = arguments?.getString("displayMode")
                ?: PLYPresentationDisplayMode.DEFAULT.name
            val properties = PLYActivity.Properties(
                presentationId = null,
                placementId = id,
                displayMode = PLYPresentationDisplayMode.valueOf(displayMode),
                backgroundColor = PLYViewController.current?.presentation?.backgroundColor,
                progressColor = PLYViewController.current?.presentation?.closeButtonColor
            )

            launchIntent(PLYActivity.newIntent(context, properties))
        }
    }

    //endregion

    companion object {
        // Saved static state for un-destroyed view
        private var savedState: SavedState? = null
    }
}
