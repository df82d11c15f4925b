/*
 * A single object holding the SDK's global settings and its public calls; every setting is a
 * mutable property shared by the whole process. Builder writes the settings and the application
 * context in one step, and start then configures the managers and reports whether setup is
 * complete. Products come from PLYManager's storage and are fetched from the server only while it
 * is empty. Paywall views are built only once the SDK is configured.
 */
package io.fenteno.ext

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import com.google.gson.Gson
import io.fenteno.managers.PLYManager
import io.fenteno.managers.PLYPresentationManager
import io.fenteno.managers.PLYStoreManager
import io.fenteno.models.PLYError
import io.fenteno.models.PLYPlan
import io.fenteno.models.PLYProduct
import io.fenteno.views.template.PLYTemplateView
import kotlinx.coroutines.flow.Flow

/**
 * Entry point of the SDK: its settings, the user, the products and the paywall views.
 */
object Fenteno {

    /**
     * Builder.build overwrites this, with null when no key was given.
     */
    var apiKey: String? = null

    /**
     * PLYLogger reads this on every call; at WARN, debug and info messages are dropped.
     */
    var logLevel: LogLevel = LogLevel.WARN

    var runningMode: PLYRunningMode = PLYRunningMode.Full

    var eventListener: EventListener? = null

    /**
     * When set, alerts go to the app instead of the default dialog.
     */
    var uiListener: UIListener? = null

    /**
     * A factory for the app's own Lottie view; without one the SDK's view is used.
     */
    var lottieView: (() -> View?)? = null

    private var playerView: Any? = null

    /**
     * The app's video player: a View, or the class name of a View made from a Context.
     */
    fun getPlayerView(): Any? = playerView

    /**
     * A getter, so each read returns PLYStoreManager's current flow.
     */
    val purchaseState: Flow<State>
        get() = PLYStoreManager.state

    /**
     * A user counts as anonymous until userLogin stores a vendor user id.
     */
    fun isAnonymous(): Boolean = PLYManager.storage.vendorUserId == null

    fun userLogin(userId: String) {
        PLYManager.storage.vendorUserId = userId
    }

    suspend fun plan(vendorId: String): PLYPlan? {
        // Fetches nothing, so a plan is found only once products are in storage, as allProducts
        // puts them; the first plan with that vendorId wins.
        return PLYManager.storage.products.flatMap { it.plans }.firstOrNull { it.vendorId == vendorId }
    }

    /**
     * Asks the store for the prices of every plan, then returns the products (Fenteno's server
     * gives them the first time).
     */
    suspend fun allProducts(): List<PLYProduct> {
        // Fetches only while storage is empty; a null reply leaves it empty, and Gson throws on
        // JSON that is not a product array.
        if (PLYManager.storage.products.isEmpty()) PLYManager.fetch("products")
            ?.let { PLYManager.storage.products = Gson().fromJson(it, Array<PLYProduct>::class.java).toList() }
        // With no store set, no prices are requested and the stored products are returned as they
        // are.
        PLYStoreManager.store?.loadStoreProducts(PLYManager.storage.products.flatMap { it.plans })
        return PLYManager.storage.products
    }

    /**
     * Starts the stores; the callback tells whether the SDK is ready, with the error otherwise.
     */
    fun start(onStarted: (Boolean, PLYError?) -> Unit) {
        // configure runs first, so isConfigured judges the state it leaves.
        PLYManager.configure()
        // missing names the unset setting and is reused in both the log and the error.
        val (configured, missing) = PLYManager.isConfigured()
        if (configured) {
            onStarted(true, null)
        } else {
            PLYLogger.e("SDK configuration failed : $missing not set")
            onStarted(false, PLYError.Application("$missing not set"))
        }
    }

    /**
     * A paywall view for the placement, or null while the SDK is not configured. onClose replaces
     * the view's own close; the result handler hears how the paywall ended.
     */
    fun presentationViewForPlacement(
        context: Context,
        placementId: String,
        onClose: (() -> Unit)? = null,
        onLoaded: ((Boolean) -> Unit)? = null,
        resultHandler: ((PLYProductViewResult, PLYPlan?) -> Unit)? = null
    ): View? {
        // Checked again here, so no view is built before configuration succeeds.
        if (!PLYManager.isConfigured().first) {
            PLYLogger.e("Fenteno is not configured, no paywall for placement $placementId")
            return null
        }
        val properties = PLYPresentationViewProperties(
            placementId = placementId,
            onClose = onClose,
            onLoaded = onLoaded,
            resultHandler = resultHandler
        )
        // Stored globally as well as in the bundle; a later call replaces it.
        PLYPresentationManager.propertiesLoaded = properties
        val arguments = Bundle().apply {
            putParcelable("properties", properties)
            // The display mode travels as its enum constant's name.
            putString("displayMode", PLYPresentationDisplayMode.DEFAULT.name)
        }
        return PLYTemplateView(context, arguments)
    }

    /**
     * Button handler of the SDK's alerts: closes the alert.
     */
    @JvmStatic
    fun a(dialog: DialogInterface, which: Int) {
        // dismiss closes the alert without firing its cancel listener.
        dialog.dismiss()
    }

    /**
     * Cancel handler of the SDK's alerts: cancels the alert.
     */
    @JvmStatic
    fun b(dialog: DialogInterface, which: Int) {
        // cancel also fires the dialog's cancel listener before it dismisses.
        dialog.cancel()
    }

    /**
     * Sets up the SDK; build() applies the settings and keeps the context.
     */
    class Builder(private val context: Context) {
        /**
         * Defaults match the object's own, so a build without setters resets the settings and
         * clears apiKey and eventListener.
         */
        private var apiKey: String? = null
        private var logLevel: LogLevel = LogLevel.WARN
        private var eventListener: EventListener? = null
        private var runningMode: PLYRunningMode = PLYRunningMode.Full
        /**
         * Empty unless stores is called; build hands the list on as it is.
         */
        private var stores: List<Store> = listOf()

        fun apiKey(apiKey: String) = apply { this.apiKey = apiKey }
        fun logLevel(logLevel: LogLevel) = apply { this.logLevel = logLevel }
        fun eventListener(eventListener: EventListener) = apply { this.eventListener = eventListener }
        fun runningMode(runningMode: PLYRunningMode) = apply { this.runningMode = runningMode }
        fun stores(stores: List<Store>) = apply { this.stores = stores }

        fun build(): Fenteno {
            Fenteno.apiKey = apiKey
            Fenteno.logLevel = logLevel
            Fenteno.eventListener = eventListener
            Fenteno.runningMode = runningMode
            PLYStoreManager.stores = stores
            // Keeps the application context so a passed Activity is not held by the SDK, and falls
            // back to the given context when that is null.
            PLYManager.setContext(context.applicationContext ?: context)
            return Fenteno
        }
    }
}
