/*
 * Runs the app's two purchase listeners on a connector from ConnectorTestSupport and records every
 * PurchaseState they send. setUp waits for Connected; each test then buys, or builds a record, and
 * checks the recorded states and the server's registered purchases.
 */
package app.purchase

import android.app.Activity
import app.billing.PurchaseRecord
import billing.BillingManagerImpl
import com.android.billingclient.api.BillingClient
import com.prirovan.connector.sdk.C1Connector
import com.prirovan.connector.sdk.ConnectorTestSupport.SERVICE_ID
import com.prirovan.connector.sdk.ConnectorTestSupport.newConnector
import com.prirovan.connector.sdk.ConnectorTestSupport.runUntil
import com.prirovan.connector.sdk.ConnectorTestSupport.server
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The app's purchase listeners (InitPurchasesListener, PurchaseCallback) on the connector, the
 * store stand-in and the server stand-in: what reaches the app as purchase states.
 */
@RunWith(RobolectricTestRunner::class)
class PurchaseStatesTest {
    private lateinit var connector: C1Connector
    private val states = mutableListOf<PurchaseState>()
    /**
     * Unconfined runs the collector on the sending thread right away, so each state is in the list
     * as soon as it is sent and runUntil can poll it. The Job lets tearDown cancel everything.
     */
    private val scope = CoroutineScope(Job() + Dispatchers.Unconfined)

    @Before
    fun setUp() {
        connector = newConnector()
        BillingManagerImpl.addProduct("abo_monthly", "subs", "Digital-Abo", "Alle Artikel", 12_900_000L, "CHF", "P1M")
        // The purchase service is set up as the app does it: both listeners send into one channel.
        scope.launch {
            callbackFlow<Any?> {
                // Both listeners get the same ProducerScope, so their states arrive in one ordered
                // flow.
                connector.initializeInAppPurchases(SERVICE_ID, InitPurchasesListener(this), PurchaseCallback(this))
                // Keeps the flow open until tearDown cancels the scope; callbackFlow fails if its
                // block returns without this.
                awaitClose()
            }.collect { states += it as PurchaseState }
        }
        // Tests start only after Connected has arrived.
        runUntil { Connected.INSTANCE in states }
    }

    @After
    fun tearDown() = scope.cancel()

    private fun buy(sku: String) {
        // makePurchase takes an Activity, so a plain one is built and taken through setup.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        connector.makePurchase(activity, sku)
        runUntil { states.any { it is Success || it is PurchaseFailed } }
    }

    @Test
    fun anUnpaidPurchaseEndsAsFailedAndNothingIsRegistered() {
        // No payment was approved, so the purchase ends with USER_CANCELED.
        buy("abo_monthly")
        val failed = states.filterIsInstance<PurchaseFailed>().single()
        assertEquals(BillingClient.BillingResponseCode.USER_CANCELED, failed.reason)
        assertTrue(states.none { it is Success })
        assertTrue(server.registeredPurchases.isEmpty())
    }

    @Test
    fun aPaidPurchaseReachesTheAppAndIsRegisteredForItsProduct() {
        // Approving first lets this purchase succeed.
        BillingManagerImpl.approvePayment("abo_monthly")
        buy("abo_monthly")
        val success = states.filterIsInstance<Success>().single()
        assertEquals("abo_monthly", success.response.sku)
        val registered = server.registeredPurchases.single()
        // The server got the same purchase id that the app received.
        assertEquals(success.response.purchaseId, registered.getString("purchase_id"))
        assertEquals("abo_monthly", registered.getString("product_id"))
    }

    @Test
    fun thePurchaseRecordForTrackingCarriesOrderPriceProductAndPlan() {
        val details = BillingManagerImpl.addProduct("abo_yearly", "subs", "Jahres-Abo", "Alle Artikel", 99_000_000L, "CHF", "P1Y")
        val purchase = BillingManagerImpl.addOwnedPurchase("abo_yearly", true)
        val record = PurchaseRecord(purchase, details).toString()
        // The record text itself is the assertion message, so a failure prints it in full.
        assertTrue(record, record.contains("transactionID: \"${purchase.orderId}\""))
        assertTrue(record, record.contains("transactionTotal: \"${details.price}\""))
        assertTrue(record, record.contains("productID: \"abo_yearly\""))
        assertTrue(record, record.contains("quantity: \"1\""))
        assertTrue(record, record.contains("\"plan\": \"P1Y\""))
    }
}
