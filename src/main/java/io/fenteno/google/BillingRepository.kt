/*
 * Wraps Play Billing for subscriptions. connect keeps a connection up and retries on disconnect
 * with delays from RetryPolicies. Each query first waits in ready for a usable connection and
 * returns an empty list when there is none. Asynchronous query callbacks are turned into
 * suspending calls, while acknowledgement failures are only logged. A purchase's outcome comes
 * back twice: first as the BillingResult of launchBillingFlow, then later through the
 * onPurchasesUpdated callback given to the constructor, which the client calls on every purchase
 * update.
 */
package io.fenteno.google

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import billing.BillingManagerImpl
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import io.fenteno.ext.PLYLogger
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Google Play Billing for the SDK: keeps the connection up (reconnecting with a growing delay),
 * queries subscription products and purchases, and launches the purchase flow. Purchase results
 * go to onPurchasesUpdated.
 */
class BillingRepository(
    context: Context,
    private val onPurchasesUpdated: (BillingResult, List<Purchase>?) -> Unit
) {

    // Play billing's client, as the connector's and Piano's code build it (its builder inlined)
    private val client: BillingClient = BillingManagerImpl(true, context) { result, purchases -> onPurchasesUpdated(result, purchases) }

    /**
     * Counts reconnections since the last successful setup; it picks the retry delay and is set
     * back to 0 when setup answers OK.
     */
    private var attempt = 0

    fun connect() {
        // Does nothing while the client is ready, so a retry that finds the connection restored
        // starts nothing.
        if (client.isReady) return
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    attempt = 0
                } else {
                    // A setup that fails without a disconnect is only logged; no retry is
                    // scheduled for it.
                    PLYLogger.w("Google Play Billing unavailable: ${result.debugMessage}")
                }
            }

            override fun onBillingServiceDisconnected() {
                // The post-increment hands the current count to the policy and then raises it: the
                // first disconnect waits 1 s, the second 2 s.
                RetryPolicies.connectionRetry(attempt++) { connect() }
            }
        })
    }

    /**
     * Waits for the connection; false when the store does not answer OK.
     */
    private suspend fun ready(): Boolean {
        if (client.isReady) return true
        // Turns the setup callback into a suspension; the isActive checks keep a cancelled or
        // already resumed continuation from being resumed a second time, which would throw.
        return suspendCancellableCoroutine { continuation ->
            client.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(result: BillingResult) {
                    if (continuation.isActive) continuation.resume(result.responseCode == BillingClient.BillingResponseCode.OK)
                }

                override fun onBillingServiceDisconnected() {
                    if (continuation.isActive) continuation.resume(false)
                }
            })
        }
    }

    suspend fun queryProductDetails(productIds: List<String>): List<ProductDetails> {
        // Empty ids or no connection return an empty list without calling Play.
        if (productIds.isEmpty() || !ready()) return listOf()
        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(productIds.map {
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(it)
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            })
            .build()
        return suspendCancellableCoroutine { continuation ->
            client.queryProductDetailsAsync(params) { result, details ->
                if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                    PLYLogger.w("Product details failed: ${result.debugMessage}")
                }
                // The details are handed back even when the response is not OK, so callers get
                // whatever the store returned, possibly nothing.
                continuation.resume(details)
            }
        }
    }

    suspend fun queryPurchases(): List<Purchase> {
        if (!ready()) return listOf()
        val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        return suspendCancellableCoroutine { continuation ->
            client.queryPurchasesAsync(params) { _, purchases -> continuation.resume(purchases) }
        }
    }

    fun launchBillingFlow(activity: Activity, details: ProductDetails, offerToken: String?): BillingResult {
        val productParams = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details)
        // The offer token is set only when one is given; GoogleStore passes the token of the first
        // offer.
        offerToken?.let { productParams.setOfferToken(it) }
        val params = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(productParams.build())).build()
        // The result only tells whether the flow could start; the purchase itself arrives later
        // through onPurchasesUpdated.
        return client.launchBillingFlow(activity, params)
    }

    fun acknowledge(purchase: Purchase) {
        // Purchases that are already acknowledged are skipped, so this may be called for every
        // purchased update.
        if (purchase.isAcknowledged) return
        val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        // Play refunds purchases that stay unacknowledged for three days; a failed acknowledgement
        // here is only logged, not retried.
        client.acknowledgePurchase(params) { result ->
            if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                PLYLogger.w("Acknowledge failed: ${result.debugMessage}")
            }
        }
    }

    /**
     * Reconnection: the n-th retry waits 1 s times 2^n, at most 32 s, and stops after 6 retries.
     */
    object RetryPolicies {
        private const val MAX_RETRIES = 6
        private const val BASE_DELAY_MS = 1000L

        /**
         * Created on the first retry; delayed retries run on the main thread.
         */
        private val handler by lazy { Handler(Looper.getMainLooper()) }

        fun connectionRetry(attempt: Int, block: () -> Unit) {
            // attempt counts from 0, so retries 0 through 5 run and the seventh disconnect gives
            // up.
            if (attempt >= MAX_RETRIES) {
                PLYLogger.e("Google Play Billing: giving up after $attempt retries")
                return
            }
            // The shift doubles the base delay: attempt 0 waits 1000 ms, attempt 3 waits 8000 ms,
            // and the cap at 5 holds it at 32000 ms.
            handler.postDelayed({ a(block) }, BASE_DELAY_MS shl minOf(attempt, 5))
        }

        /**
         * Runs one retry.
         */
        @JvmStatic
        fun a(block: () -> Unit) {
            block()
        }
    }
}
