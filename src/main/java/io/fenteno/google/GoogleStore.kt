/*
 * Implements the Store contract over BillingRepository, and initialize must run first. Until it
 * does, loading products and reading subscriptions return nothing, purchases fail and restores
 * report failure. Product details fetched by loadStoreProducts are kept by product id and reused
 * by purchase, so a plan can be bought only once its details have loaded. A purchase keeps its
 * plan in pendingPlan until onPurchasesUpdated turns the billing result into a State and reports
 * it to PLYStoreManager.
 */
package io.fenteno.google

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import io.fenteno.ext.PLYLogger
import io.fenteno.ext.State
import io.fenteno.ext.Store
import io.fenteno.ext.StoreType
import io.fenteno.managers.PLYStoreManager
import io.fenteno.models.PLYError
import io.fenteno.models.PLYPlan
import io.fenteno.models.PLYSubscription
import io.fenteno.models.StoreProduct
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The Google Play store: plans are Play subscriptions named by their store_product_id.
 */
class GoogleStore : Store {

    override val type: StoreType = StoreType.GOOGLE_PLAY_STORE

    /**
     * Null until initialize runs; every other method checks it.
     */
    private var repository: BillingRepository? = null

    /**
     * Grows with each load and is never cleared, so details from earlier loads stay available.
     */
    private val details = mutableMapOf<String, ProductDetails>()

    /**
     * The plan of the purchase in flight; there is one slot, so a purchase started before the
     * previous one reports replaces it.
     */
    private var pendingPlan: PLYPlan? = null

    /**
     * Restores run here on the main thread; SupervisorJob keeps one failed restore from cancelling
     * the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun initialize(context: Context) {
        // Repeated calls keep the first repository and its connection.
        if (repository != null) return
        // Keeps the application context rather than an activity's, and falls back to the given
        // context.
        repository = BillingRepository(context.applicationContext ?: context, ::onPurchasesUpdated).also { it.connect() }
    }

    override suspend fun loadStoreProducts(plans: List<PLYPlan>) {
        val repository = repository ?: return
        // Plans without a store product id are skipped, and each duplicate id is asked for once.
        val ids = plans.mapNotNull { it.store_product_id }.distinct()
        repository.queryProductDetails(ids).forEach { details[it.productId] = it }
        plans.forEach { plan ->
            val productDetails = details[plan.store_product_id] ?: return@forEach
            plan.storeProduct = storeProduct(productDetails)
        }
    }

    /**
     * The last pricing phase is the regular price; an earlier one is the introductory offer.
     */
    private fun storeProduct(details: ProductDetails): StoreProduct {
        // Only the first offer of the product is read.
        val phases = details.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList.orEmpty()
        val regular = phases.lastOrNull()
        // Example: phases of a free week then 4.99 a month give intro free/P1W and regular
        // 4.99/P1M; a single phase gives no intro, and no phases give a null price and period.
        val intro = if (phases.size > 1) phases.first() else null
        return StoreProduct(
            details.productId,
            price = regular?.formattedPrice,
            period = regular?.billingPeriod,
            introPrice = intro?.formattedPrice,
            introPeriod = intro?.billingPeriod
        )
    }

    override fun purchase(activity: Activity, plan: PLYPlan) {
        val productDetails = details[plan.store_product_id]
        val repository = repository
        // Without a repository or loaded details, the purchase fails at once and pendingPlan is
        // left as it was.
        if (repository == null || productDetails == null) {
            PLYStoreManager.updateState(State.PurchaseFailed(PLYError.StoreProductNotAvailable))
            return
        }
        // Set before launching, because the result may come back through the callback.
        pendingPlan = plan
        val offerToken = productDetails.subscriptionOfferDetails?.firstOrNull()?.offerToken
        val result = repository.launchBillingFlow(activity, productDetails, offerToken)
        // A flow that could not start is reported through the same mapping with no purchases, so
        // its response code picks the state.
        if (result.responseCode != BillingClient.BillingResponseCode.OK) onPurchasesUpdated(result, null)
    }

    private fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        // Read before it is cleared, so the reported state names the plan being bought.
        val plan = pendingPlan
        val state = when (result.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                // Only the first purchase of the update is looked at.
                val purchase = purchases?.firstOrNull()
                // An OK result with no purchase, or with a purchase in any other state, becomes an
                // Error with no cause.
                when (purchase?.purchaseState) {
                    Purchase.PurchaseState.PURCHASED -> {
                        // Acknowledged before the state is reported; the acknowledgement's own
                        // result is only logged.
                        repository?.acknowledge(purchase)
                        State.PurchaseComplete(plan)
                    }
                    Purchase.PurchaseState.PENDING -> State.PurchaseDeferred(plan?.vendorId)
                    else -> State.Error(null)
                }
            }
            // A user cancel is reported as an Error, not as PurchaseFailed.
            BillingClient.BillingResponseCode.USER_CANCELED -> State.Error(PLYError.PaymentCancelled)
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> State.AlreadyPurchased
            BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> State.PurchaseFailed(PLYError.StoreProductNotAvailable)
            // All three connection problems map to the same network error.
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED,
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE,
            BillingClient.BillingResponseCode.NETWORK_ERROR -> State.Error(PLYError.CloudServiceNetworkConnectionFailed)
            else -> State.PurchaseFailed(PLYError.Application(result.debugMessage))
        }
        // Cleared after every result, so a later update with no purchase in flight carries a null
        // plan.
        pendingPlan = null
        PLYStoreManager.updateState(state)
    }

    /**
     * The plan of the first active subscription that one of the plans sells is restored.
     */
    override fun restore(plans: List<PLYPlan>, isSilent: Boolean) {
        // updateState returns Unit, so the elvis both reports the failure and returns.
        val repository = repository ?: return PLYStoreManager.updateState(State.RestorationFailed(PLYError.CloudServiceNetworkConnectionFailed, isSilent))
        scope.launch {
            // Pending purchases do not count as owned.
            val owned = repository.queryPurchases().filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
            // Plans are tried in the given order; for example, plans [A, B] with only B's product
            // owned restore B.
            val plan = plans.firstOrNull { plan -> owned.any { plan.store_product_id in it.products } }
            PLYLogger.d("Restored ${owned.size} purchases")
            // Exactly one state is reported per restore, once the query has finished.
            PLYStoreManager.updateState(
                if (plan == null) State.RestorationNoProducts(isSilent) else State.RestorationComplete(plan, isSilent)
            )
        }
    }

    override suspend fun subscriptions(): List<Pair<String, PLYSubscription>> {
        val repository = repository ?: return listOf()
        // Pending purchases are left out; a purchase holding several products gives one pair per
        // product, all sharing its order id and token.
        return repository.queryPurchases()
            .filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
            .flatMap { purchase ->
                purchase.products.map { productId ->
                    productId to PLYSubscription(
                        id = purchase.orderId,
                        storeType = type,
                        purchaseToken = purchase.purchaseToken,
                        autoRenewing = purchase.isAutoRenewing
                    )
                }
            }
    }
}
