/*
 * Runs C1Connector's session calls against a connector from newConnector and registers the same
 * user before every test. Each call takes a callback, and await turns it into an outcome. The test
 * either unwraps that outcome with value or casts it to Outcome.Failure to read the
 * WebServiceException and its HTTP status. The tests cover a full login, validate and logout
 * cycle, a refused password, and an error answer whose body is not JSON.
 */
package com.prirovan.connector.sdk

import com.prirovan.connector.sdk.ConnectorTestSupport.await
import com.prirovan.connector.sdk.ConnectorTestSupport.newConnector
import com.prirovan.connector.sdk.ConnectorTestSupport.settings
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
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class SessionTest {
    private lateinit var connector: C1Connector

    @Before
    fun setUp() {
        connector = newConnector()
        // Registration must succeed, since each test logs in with these credentials.
        await<C1ConnectorRegisterUserResponse> { connector.registerUser("anna@example.ch", "secret-1", true, it) }.value()
    }

    @Test
    fun loginValidateAndLogout() {
        await<C1ConnectorGetLoginTicketResponse> { connector.createLoginTicket(it) }.value()
        val created = await<C1ConnectorSessionResponse> { connector.createGlobalSession("anna@example.ch", "secret-1", it) }.value()!!
        val token = connector.globalSessionToken
        // The connector keeps the new session's id as its global token, together with the session
        // user's id.
        assertEquals(created.session.id, token)
        assertEquals(connector.userId, created.session.user.id)
        assertEquals(C1ConnectorSessionMode.INTERNAL, connector.sessionMode)

        val validated = await<C1ConnectorSessionResponse> { connector.validateGlobalSession(it) }.value()!!
        assertEquals(token, validated.session.id)

        await<Void> { connector.terminateGlobalSession(it) }.value()
        assertNull(connector.globalSessionToken)
        // After logout the old token has to be passed explicitly, since the connector no longer
        // holds one; the service then answers 404.
        val afterLogout = await<C1ConnectorSessionResponse> { connector.validateGlobalSession(token, it) }
        assertEquals(404, ((afterLogout as Outcome.Failure).error as WebServiceException).status)
    }

    @Test
    fun wrongPasswordIsRefusedAndStoresNoSession() {
        val outcome = await<C1ConnectorSessionResponse> { connector.createGlobalSession("anna@example.ch", "wrong", it) }
        val error = (outcome as Outcome.Failure).error as WebServiceException
        assertEquals(401, error.status)
        assertTrue(error.message!!.contains("invalid_credentials"))
        // A refused login leaves no token behind.
        assertNull(connector.globalSessionToken)
    }

    @Test
    fun anErrorPageThatIsNotJsonStillGivesItsStatus() {
        // a proxy in front of the service answers with its own page
        val proxy = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            // Every path answers 502 with an HTML body, so the connector has to report the status
            // without parsing JSON.
            createContext("/") { exchange ->
                val page = "<html><body>Bad Gateway</body></html>".toByteArray()
                exchange.sendResponseHeaders(502, page.size.toLong())
                exchange.responseBody.use { it.write(page) }
            }
            start()
        }
        try {
            // The base URL uses the port the system picked, since the proxy was bound to port 0.
            val behindProxy = newConnector(settings().apply { setApiBaseUrl("http://127.0.0.1:${proxy.address.port}/") })
            val outcome = await<C1ConnectorSessionResponse> { behindProxy.validateGlobalSession("a-session", it) }
            assertEquals(502, ((outcome as Outcome.Failure).error as WebServiceException).status)
        } finally {
            // Stopped with no delay in finally, so a failed assert does not leave the server
            // running.
            proxy.stop(0)
        }
    }
}
