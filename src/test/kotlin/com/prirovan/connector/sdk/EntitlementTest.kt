/*
 * Checks entitlement queries through the connector against entitlements placed directly on the
 * server with grantEntitlement, whose arguments are user id, tracking id, product, store and the
 * start and end of validity. The first test keeps the user's grants apart from the device's
 * tracking-id grants. The second shows the query's three filters: entitlements from another store
 * are dropped, an optional time range keeps only those valid within it, and an optional product
 * list keeps only the products named. Results are sorted before comparison, so the order the
 * server returns them in does not matter.
 */
package com.prirovan.connector.sdk

import com.prirovan.connector.sdk.ConnectorTestSupport.STORE_ID
import com.prirovan.connector.sdk.ConnectorTestSupport.await
import com.prirovan.connector.sdk.ConnectorTestSupport.newConnector
import com.prirovan.connector.sdk.ConnectorTestSupport.server
import com.prirovan.connector.sdk.ConnectorTestSupport.value
import com.prirovan.connector.sdk.datamodel.responses.C1ConnectorGetEntitlementsResponse
import com.prirovan.connector.sdk.datamodel.responses.C1ConnectorRegisterUserResponse
import com.prirovan.connector.sdk.datamodel.responses.C1ConnectorTrackingIdResponse
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EntitlementTest {
    private lateinit var connector: C1Connector

    @Before
    fun setUp() {
        connector = newConnector()
    }

    @Test
    fun entitlementsOfTheUserAndOfTheTrackingId() {
        // The connector keeps the tracking id it generated, so the later tracking-id query asks
        // about this id.
        val trackingId = await<C1ConnectorTrackingIdResponse> { connector.generateTrackingId(it) }.value()!!.tracking_id
        val userId = await<C1ConnectorRegisterUserResponse> { connector.registerUser("cleo@example.ch", "pw", it) }.value()!!.user.id
        // Granted to the user only, with no tracking id and no validity limits.
        server.grantEntitlement(userId, null, "digital-abo", STORE_ID, null, null)
        // Granted to the tracking id only, so it must not show up in the user's list.
        server.grantEntitlement(null, trackingId, "trial-week", STORE_ID, null, null)

        val forUser = await<C1ConnectorGetEntitlementsResponse> { connector.getEntitlementsForUser(it) }.value()!!
        assertEquals(listOf("digital-abo"), forUser.entitlements.map { it.product_id })
        val forDevice = await<C1ConnectorGetEntitlementsResponse> { connector.getEntitlementsForTrackingId(it) }.value()!!
        assertEquals(listOf("trial-week"), forDevice.entitlements.map { it.product_id })
    }

    @Test
    fun onlyEntitlementsOfTheStoreValidInTheRangeAndNamedInTheFilterCount() {
        val userId = await<C1ConnectorRegisterUserResponse> { connector.registerUser("cleo@example.ch", "pw", it) }.value()!!.user.id
        // Valid from 1_000 to 2_000.
        server.grantEntitlement(userId, null, "digital-abo", STORE_ID, 1_000L, 2_000L)
        // Valid from 1_000 with no end.
        server.grantEntitlement(userId, null, "epaper", STORE_ID, 1_000L, null)
        // Belongs to another store, so it never counts for a connector set up with STORE_ID.
        server.grantEntitlement(userId, null, "other-store-abo", "store-other", null, null)

        // Null for any argument means that filter is not applied.
        fun products(from: Long?, to: Long?, filter: Array<String>?) =
            await<C1ConnectorGetEntitlementsResponse> { connector.getEntitlementsForUser(from, to, filter, it) }
                .value()!!.entitlements.map { it.product_id }.sorted()

        // With no filters, everything from this store counts, both products sorted.
        assertEquals(listOf("digital-abo", "epaper"), products(null, null, null))
        // The 3_000 to 4_000 range is after digital-abo ends at 2_000, but epaper has no end, so
        // only epaper remains.
        assertEquals(listOf("epaper"), products(3_000L, 4_000L, null))
        // The product filter keeps only the names listed, whatever their validity.
        assertEquals(listOf("digital-abo"), products(null, null, arrayOf("digital-abo")))
    }
}
