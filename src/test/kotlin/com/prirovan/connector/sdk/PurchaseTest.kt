/*
 * Runs in-app purchases through the connector, with BillingManagerImpl as the store: its static
 * methods list products for sale, add purchases the user already owns, and approve a payment
 * before the next buy. Each test first waits for initializeInAppPurchases to report through the
 * init listener, and only then buys or queries. The listeners record their results into fields
 * that runUntil polls; JUnit makes a new instance for each test, so the fields start out null
 * every time. Purchases the server recorded are read from its registeredPurchases list, to check
 * what was registered and under which ids.
 */
package com.prirovan.connector.sdk

import android.app.Activity
import billing.BillingManagerImpl
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.prirovan.connector.sdk.ConnectorTestSupport.SERVICE_ID
import com.prirovan.connector.sdk.ConnectorTestSupport.await
import com.prirovan.connector.sdk.ConnectorTestSupport.newConnector
import com.prirovan.connector.sdk.ConnectorTestSupport.runUntil
import com.prirovan.connector.sdk.ConnectorTestSupport.server
import com.prirovan.connector.sdk.ConnectorTestSupport.value
import com.prirovan.connector.sdk.controller.InitInAppPurchasesListener3
import com.prirovan.connector.sdk.controller.PurchaseController
import com.prirovan.connector.sdk.controller.PurchaseHandler3
import com.prirovan.connector.sdk.datamodel.responses.C1ConnectorGetEntitlementsResponse
import com.prirovan.connector.sdk.datamodel.responses.C1ConnectorInitializeInAppPurchasesResponse
import com.prirovan.connector.sdk.datamodel.responses.C1ConnectorPurchaseDetailResponse
import com.prirovan.connector.sdk.datamodel.responses.C1ConnectorPurchaseResponse
import com.prirovan.connector.sdk.datamodel.responses.C1ConnectorRegisterUserResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PurchaseTest {
    private lateinit var connector: C1Connector
    /**
     * Set once initialization reports its response; tests wait on it before any purchase call.
     */
    private var initialized: C1ConnectorInitializeInAppPurchasesResponse? = null
    private var purchased: C1ConnectorPurchaseDetailResponse? = null
    private var failureCode: Int? = null

    private val initListener = object : InitInAppPurchasesListener3 {
        override fun onPurchaseServiceConnected() {}
        override fun onPurchaseServiceDisconnected() {}
        // Any initialization error fails the test at once instead of leaving runUntil waiting
        // until the timeout.
        override fun onFailure(e: Exception) = throw AssertionError(e)
        override fun onPurchasesInitialized(response: C1ConnectorInitializeInAppPurchasesResponse) {
            initialized = response
        }
    }

    private val purchaseHandler = object : PurchaseHandler3 {
        override fun onPurchaseSuccess(response: C1ConnectorPurchaseDetailResponse) {
            purchased = response
        }

        // Only the code is kept; tests compare it with the billing or connector error codes.
        override fun onPurchaseFailure(errorCode: Int, message: String, retryPossible: Boolean) {
            failureCode = errorCode
        }
    }

    @Before
    fun setUp() {
        connector = newConnector()
        // newConnector has just cleared the store, so this subscription is the only product on
        // sale in every test.
        BillingManagerImpl.addProduct("abo_monthly", "subs", "Digital-Abo", "Alle Artikel", 12_900_000L, "CHF", "P1M")
    }

    @Test
    fun registerAPurchaseAndQuerySubscriptions() {
        await<C1ConnectorRegisterUserResponse> { connector.registerUser("eva@example.ch", "pw", it) }.value()
        val registered = await<C1ConnectorPurchaseResponse> {
            // Registers a purchase with the server directly, with no store flow involved.
            connector.registerPurchase("abo_monthly", "token-1", "GPA.1", "12.90", "CHF", it)
        }.value()!!
        // The server recorded exactly one purchase, under the id the response returned.
        assertEquals(registered.purchase_id, server.registeredPurchases.single().getString("purchase_id"))
        val entitlements = await<C1ConnectorGetEntitlementsResponse> { connector.getEntitlementsForUser(it) }.value()!!
        // A registered purchase gives the user an entitlement for that product.
        assertEquals(listOf("abo_monthly"), entitlements.entitlements.map { it.product_id })

        // An owned purchase in the store is needed so that querySubscriptions has something to
        // return.
        BillingManagerImpl.addOwnedPurchase("abo_monthly", true)
        connector.initializeInAppPurchases(SERVICE_ID, initListener, purchaseHandler)
        runUntil { initialized != null }
        var subscriptions: List<Purchase>? = null
        connector.querySubscriptions { _, purchases -> subscriptions = purchases }
        // querySubscriptions answers through its lambda, so the test waits until it has been
        // called.
        runUntil { subscriptions != null }
        assertEquals(listOf("abo_monthly"), subscriptions!!.flatMap { it.products })
    }

    @Test
    fun aProductTheStoreDoesNotSellCannotBeBought() {
        connector.initializeInAppPurchases(SERVICE_ID, initListener, purchaseHandler)
        runUntil { initialized != null }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // abo_yearly was never added to the store, so the connector finds no product to buy.
        connector.makePurchase(activity, "abo_yearly")
        runUntil { failureCode != null }
        assertEquals(PurchaseController.ERROR_CODE_NO_PRODUCTS, failureCode)
    }

    @Test
    fun anUnpaidPurchaseFlowStaysUnpaid() {
        connector.initializeInAppPurchases(SERVICE_ID, initListener, purchaseHandler)
        runUntil { initialized != null }
        // The store holds no owned purchases here, so initialization counts none.
        assertEquals(0, initialized!!.purchasesCount)

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        connector.makePurchase(activity, "abo_monthly")
        runUntil { failureCode != null }
        // Without approvePayment, the store's purchase flow ends as cancelled by the user.
        assertEquals(BillingClient.BillingResponseCode.USER_CANCELED, failureCode)
        assertNull(purchased)
        // A purchase that failed is neither reported as a success nor registered on the server.
        assertTrue(server.registeredPurchases.isEmpty())
    }

    @Test
    fun aPaidPurchaseIsAcknowledgedAndRegistered() {
        connector.initializeInAppPurchases(SERVICE_ID, initListener, purchaseHandler)
        runUntil { initialized != null }
        // Approving the payment first makes the next purchase flow of this product succeed.
        BillingManagerImpl.approvePayment("abo_monthly")

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        connector.makePurchase(activity, "abo_monthly")
        // Waiting on either result lets a failure end the wait at once; the next line then fails
        // when it unwraps purchased.
        runUntil { purchased != null || failureCode != null }
        assertEquals("abo_monthly", purchased!!.sku)
        assertTrue(purchased!!.purchase.isAcknowledged)
        // Exactly one purchase reached the server, under the id the success callback reported.
        assertEquals(purchased!!.purchaseId, server.registeredPurchases.single().getString("purchase_id"))
    }

    @Test
    fun aPurchaseHeldInTheStoreIsRegisteredWhenPurchasesAreInitialized() {
        // Owned before initialization starts, so initialization is what has to acknowledge and
        // register it.
        BillingManagerImpl.addOwnedPurchase("abo_monthly", false)
        connector.initializeInAppPurchases(SERVICE_ID, initListener, purchaseHandler)
        runUntil { initialized != null }
        assertEquals(listOf("abo_monthly"), initialized!!.acknowledgedPurchases)
        assertEquals(listOf("abo_monthly"), initialized!!.registeredPurchases)
        // No user is registered in this test, so the server records the purchase under the
        // connector's tracking id.
        assertEquals(connector.trackingId, server.registeredPurchases.single().getString("tracking_id"))
    }
}
