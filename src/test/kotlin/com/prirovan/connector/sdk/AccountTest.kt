/*
 * Runs a user account through its whole life via C1Connector against the local C1ServerStandIn:
 * register, read the state, activate, change login and password, then log in with the new
 * credentials. The error tests unwrap the Outcome.Failure that await returns and check the
 * WebServiceException inside it: its HTTP-style status for a wrong old password (403), a locked
 * account (403) and a repeated registration (409), or its message for an inactive account. Because
 * newConnector resets the server before each test, every test can register the same login again
 * without clashing.
 */
package com.prirovan.connector.sdk

import com.prirovan.connector.sdk.ConnectorTestSupport.await
import com.prirovan.connector.sdk.ConnectorTestSupport.newConnector
import com.prirovan.connector.sdk.ConnectorTestSupport.value
import com.prirovan.connector.sdk.datamodel.responses.C1ConnectorGetUserStateResponse
import com.prirovan.connector.sdk.datamodel.responses.C1ConnectorRegisterUserResponse
import com.prirovan.connector.sdk.datamodel.responses.C1ConnectorSessionResponse
import com.prirovan.connector.sdk.datamodel.responses.C1ConnectorUpdateUserAccountStateResponse
import com.prirovan.connector.sdk.datamodel.responses.C1ConnectorUserLoginNameResponse
import com.prirovan.connector.sdk.model.entity.ManagerEntity
import com.prirovan.connector.sdk.remoting.WebServiceException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountTest {
    /**
     * A fresh connector for each test, so no session or user id carries over.
     */
    private lateinit var connector: C1Connector

    @Before
    fun setUp() {
        connector = newConnector()
    }

    @Test
    fun registerActivateAndChangeLoginAndPassword() {
        // Registering also stores the new user's id on the connector, which the next line checks.
        val registered = await<C1ConnectorRegisterUserResponse> { connector.registerUser("ben@example.ch", "first-pw", it) }.value()!!
        assertEquals(registered.user.id, connector.userId)
        // A newly registered account reports "inactive" until it is activated.
        assertEquals("inactive", await<C1ConnectorGetUserStateResponse> { connector.getUserAccountState(it) }.value()!!.state)

        val activated = await<C1ConnectorUpdateUserAccountStateResponse> {
            connector.updateUserAccountState(ManagerEntity.UserState.ACTIVATE, it)
        }.value()!!
        assertEquals("active", activated.state)
        assertFalse(activated.isLocked)

        // These calls return no body, so value() only makes the test fail unless the call
        // succeeded.
        await<Void> { connector.updateUserLoginName("ben.b@example.ch", it) }.value()
        await<Void> { connector.updateUserLoginPassword("first-pw", "second-pw", it) }.value()
        // Reading the login back shows that the change of name reached the server.
        assertEquals("ben.b@example.ch", await<C1ConnectorUserLoginNameResponse> { connector.getUserLoginInfo(it) }.value()!!.login)

        // Logging in with the new name and new password proves both changes took effect, and that
        // the session belongs to the same user.
        val session = await<C1ConnectorSessionResponse> { connector.createGlobalSession("ben.b@example.ch", "second-pw", it) }.value()!!
        assertEquals(registered.user.id, session.session.user.id)
    }

    @Test
    fun passwordChangeNeedsTheOldPassword() {
        await<C1ConnectorRegisterUserResponse> { connector.registerUser("ben@example.ch", "first-pw", it) }.value()
        // The old password given is not the one the account was registered with.
        val outcome = await<Void> { connector.updateUserLoginPassword("not-the-pw", "second-pw", it) }
        // A wrong old password is expected to be refused with status 403.
        assertEquals(403, ((outcome as Outcome.Failure).error as WebServiceException).status)
    }

    @Test
    fun anInactiveOrLockedAccountCannotLogIn() {
        await<C1ConnectorRegisterUserResponse> { connector.registerUser("ben@example.ch", "first-pw", it) }.value()
        val inactive = await<C1ConnectorSessionResponse> { connector.createGlobalSession("ben@example.ch", "first-pw", it) }
        // Only the message is checked here: a login on an account that was never activated must
        // name "user_inactive".
        assertTrue(((inactive as Outcome.Failure).error as WebServiceException).message!!.contains("user_inactive"))

        // The account is activated before it is locked, so that the later refusal comes from the
        // lock and not from the account being inactive.
        await<C1ConnectorUpdateUserAccountStateResponse> { connector.updateUserAccountState(ManagerEntity.UserState.ACTIVATE, it) }.value()
        val locked = await<C1ConnectorUpdateUserAccountStateResponse> { connector.updateUserAccountState(ManagerEntity.UserState.LOCK, it) }.value()!!
        assertTrue(locked.isLocked)
        val refused = await<C1ConnectorSessionResponse> { connector.createGlobalSession("ben@example.ch", "first-pw", it) }
        // A locked account is refused with 403 even with the right password.
        assertEquals(403, ((refused as Outcome.Failure).error as WebServiceException).status)
    }

    @Test
    fun aLoginCanBeRegisteredOnlyOnce() {
        await<C1ConnectorRegisterUserResponse> { connector.registerUser("ben@example.ch", "first-pw", it) }.value()
        // Same login with a different password, so the clash is on the login alone.
        val again = await<C1ConnectorRegisterUserResponse> { connector.registerUser("ben@example.ch", "other-pw", it) }
        // The second registration is expected to fail with 409.
        assertEquals(409, ((again as Outcome.Failure).error as WebServiceException).status)
    }
}
