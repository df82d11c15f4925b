/*
 * Checks the global session cycle through the connector: login with credentials, validation,
 * logout, and refusal of a wrong password. setUp registers the account with the four-argument
 * registerUser overload before each test, so logins have a known user to work with. After login
 * the connector holds the session token and the session mode; logout clears the token, and a later
 * validation of the old token is expected to fail. Errors are read from the WebServiceException
 * inside Outcome.Failure.
 */
package com.prirovan.connector.sdk

import com.prirovan.connector.sdk.ConnectorTestSupport.await
import com.prirovan.connector.sdk.ConnectorTestSupport.newConnector
import com.prirovan.connector.sdk.ConnectorTestSupport.value
import com.prirovan.connector.sdk.datamodel.responses.C1ConnectorGetLoginTicketResponse
import com.prirovan.connector.sdk.datamodel.responses.C1ConnectorRegisterUserResponse
import com.prirovan.connector.sdk.datamodel.responses.C1ConnectorSessionResponse
import com.prirovan.connector.sdk.remoting.C1ConnectorSessionMode
import com.prirovan.connector.sdk.remoting.WebServiceException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SessionTest {
    private lateinit var connector: C1Connector

    @Before
    fun setUp() {
        connector = newConnector()
        // Uses the registerUser overload that takes an extra true flag ahead of the callback.
        await<C1ConnectorRegisterUserResponse> { connector.registerUser("anna@example.ch", "secret-1", true, it) }.value()
    }

    @Test
    fun loginValidateAndLogout() {
        // A login ticket is requested before the session is created; only its success is checked.
        await<C1ConnectorGetLoginTicketResponse> { connector.createLoginTicket(it) }.value()
        val created = await<C1ConnectorSessionResponse> { connector.createGlobalSession("anna@example.ch", "secret-1", it) }.value()!!
        val token = connector.globalSessionToken
        // The connector keeps the new session's id as its global session token.
        assertEquals(created.session.id, token)
        assertEquals(connector.userId, created.session.user.id)
        // A login made with the user's credentials puts the connector in INTERNAL session mode.
        assertEquals(C1ConnectorSessionMode.INTERNAL, connector.sessionMode)

        val validated = await<C1ConnectorSessionResponse> { connector.validateGlobalSession(it) }.value()!!
        assertEquals(token, validated.session.id)

        // Logout returns no body; value() only makes sure the call succeeded.
        await<Void> { connector.terminateGlobalSession(it) }.value()
        assertNull(connector.globalSessionToken)
        // The old token is passed in explicitly, since the connector's own token is now null.
        val afterLogout = await<C1ConnectorSessionResponse> { connector.validateGlobalSession(token, it) }
        // A session that has ended is expected to be unknown to the server, with status 404.
        assertEquals(404, ((afterLogout as Outcome.Failure).error as WebServiceException).status)
    }

    @Test
    fun wrongPasswordIsRefusedAndStoresNoSession() {
        val outcome = await<C1ConnectorSessionResponse> { connector.createGlobalSession("anna@example.ch", "wrong", it) }
        val error = (outcome as Outcome.Failure).error as WebServiceException
        // A wrong password is expected to get 401, with "invalid_credentials" in the message.
        assertEquals(401, error.status)
        assertTrue(error.message!!.contains("invalid_credentials"))
        // A failed login leaves no token on the connector.
        assertNull(connector.globalSessionToken)
    }

}
