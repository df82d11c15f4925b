/*
 * Holds the SDK for the whole process. setContext must come before configure, which starts every
 * store, and before the image loader is first used. Purchases and restores are forwarded to the
 * selling store from PLYStoreManager, using the plans kept in storage.
 * getInternalUserSubscriptions matches what the stores report against those plans and writes the
 * result back. fetch makes the plain GET requests to the server.
 */
package io.fenteno.managers

import android.app.Activity
import android.content.Context
import coil.ImageLoader
import io.fenteno.ext.Fenteno
import io.fenteno.ext.PLYLogger
import io.fenteno.models.PLYPlan
import io.fenteno.models.PLYProduct
import io.fenteno.models.PLYSubscriptionData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Holds the SDK's context and storage and hands purchases and restores to the store.
 */
object PLYManager {

    val storage = PLYStorage()

    private var context: Context? = null

    private var imageLoader: ImageLoader? = null

    /**
     * One image loader for every template image, made on first use.
     */
    val coilImageLoader: ImageLoader
        get() = imageLoader ?: ImageLoader(checkNotNull(context) { "Fenteno has no context" }).also { imageLoader = it }

    private val http by lazy { OkHttpClient() }

    /**
     * A GET of path on Fenteno's server (the setting fenteno.api.url, else its own address) with
     * the API key: the body, or null when the server does not answer it.
     */
    suspend fun fetch(path: String): String? = withContext(Dispatchers.IO) {
        // The path is appended as it is, so it must not start with a slash when the base ends with
        // one.
        val url = System.getProperty("fenteno.api.url", "https://api.fenteno.io/v1/") + path
        // Any exception, such as no network or a bad URL, becomes null, as does a non-success
        // status; a null API key is sent as an empty header.
        runCatching {
            http.newCall(Request.Builder().url(url).header("X-API-KEY", Fenteno.apiKey.orEmpty()).build()).execute()
                .use { if (it.isSuccessful) it.body?.string() else null }
        }.getOrNull()
    }

    fun setContext(context: Context) {
        this.context = context
    }

    /**
     * The first value tells whether the SDK can run; the second names what is missing.
     */
    fun isConfigured(): Pair<Boolean, String?> {
        return when {
            // Checked in order, so only the first missing piece is named; for example, no context
            // and no key give (false, "Context").
            context == null -> Pair(false, "Context")
            Fenteno.apiKey.isNullOrBlank() -> Pair(false, "API key")
            PLYStoreManager.stores.isEmpty() -> Pair(false, "Store")
            else -> Pair(true, null)
        }
    }

    /**
     * Starts each store with the SDK's context; without a context nothing is started.
     */
    fun configure() {
        val context = context ?: return
        PLYStoreManager.stores.forEach { it.initialize(context) }
    }

    /**
     * Asks the stores for the user's subscriptions and keeps those that match a known plan.
     */
    suspend fun getInternalUserSubscriptions(): List<PLYSubscriptionData> {
        // Stores are asked one after another; a subscription whose product id matches no stored
        // plan is dropped.
        val result = PLYStoreManager.stores.flatMap { it.subscriptions() }.mapNotNull { (storeProductId, subscription) ->
            val product = storage.products.firstOrNull { p -> p.plans.any { it.store_product_id == storeProductId } }
            val plan = product?.plans?.firstOrNull { it.store_product_id == storeProductId }
            if (product != null && plan != null) PLYSubscriptionData(subscription, plan, product) else null
        }
        // Replaces the stored list rather than adding to it.
        storage.subscriptions = result
        return result
    }

    fun productForPlan(plan: PLYPlan): PLYProduct? {
        // Matched by vendorId, so the plan given need not be the stored object.
        return storage.products.firstOrNull { product -> product.plans.any { it.vendorId == plan.vendorId } }
    }

    fun purchase(activity: Activity, plan: PLYPlan) {
        val store = PLYStoreManager.store
        if (store == null) {
            PLYLogger.e("No store to purchase ${plan.vendorId}")
            return
        }
        // The purchase is marked as running before the store is called.
        PLYStoreManager.purchaseStarted()
        store.purchase(activity, plan)
    }

    fun restorePurchases(isSilent: Boolean) {
        // Every plan of every product is offered; with no store, nothing runs and no state is
        // reported.
        PLYStoreManager.store?.restore(storage.products.flatMap { it.plans }, isSilent)
    }
}
