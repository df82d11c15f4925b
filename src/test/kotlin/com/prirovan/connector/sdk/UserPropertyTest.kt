/*
 * Checks the connector's user properties. Each test registers a user first, then writes properties
 * and reads them back. Every call is wrapped in await, which turns the callback into an Outcome,
 * and value() unwraps it. Properties bound to a tracking id are added only after
 * generateTrackingId has run in the same test.
 */
package com.prirovan.connector.sdk

import com.prirovan.connector.sdk.ConnectorTestSupport.await
import com.prirovan.connector.sdk.ConnectorTestSupport.newConnector
import com.prirovan.connector.sdk.ConnectorTestSupport.value
import com.prirovan.connector.sdk.datamodel.responses.C1ConnectorRegisterUserResponse
import com.prirovan.connector.sdk.datamodel.responses.C1ConnectorTrackingIdResponse
import com.prirovan.connector.sdk.datamodel.responses.C1UserPropertyResponse
import com.prirovan.connector.sdk.remoting.WebServiceException
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserPropertyTest {
    private lateinit var connector: C1Connector

    @Before
    fun setUp() {
        // Each test gets a fresh connector from newConnector, so the registration and properties
        // of one test are not seen by another.
        connector = newConnector()
    }

    @Test
    fun propertiesOfTheUserAndOfTheTrackingId() {
        await<C1ConnectorRegisterUserResponse> { connector.registerUser("dora@example.ch", "pw", it) }.value()
        await<C1UserPropertyResponse> { connector.addUserProperty("region", "liestal", it) }.value()
        // The same key is written twice: the read below must return the later value, "pratteln",
        // not "liestal".
        await<C1UserPropertyResponse> { connector.addUserProperty("region", "pratteln", it) }.value()
        assertEquals("pratteln", await<C1UserPropertyResponse> { connector.getUserProperty("region", it) }.value()!!.value)

        await<C1ConnectorTrackingIdResponse> { connector.generateTrackingId(it) }.value()
        // Adding a property to a tracking id answers with no payload, hence the Void type.
        await<Void> { connector.addUserPropertyToTrackingId("app_store_country", "ch", it) }.value()
        assertEquals("ch", await<C1UserPropertyResponse> { connector.getUserPropertyForTrackingId("app_store_country", it) }.value()!!.value)
    }

    @Test
    fun aPropertyNeverAddedIsNotFound() {
        await<C1ConnectorRegisterUserResponse> { connector.registerUser("dora@example.ch", "pw", it) }.value()
        // No value() here: the Outcome is kept so the failure can be inspected.
        val outcome = await<C1UserPropertyResponse> { connector.getUserProperty("region", it) }
        // A key that was never set comes back as a failure whose WebServiceException carries HTTP
        // status 404.
        assertEquals(404, ((outcome as Outcome.Failure).error as WebServiceException).status)
    }
}
