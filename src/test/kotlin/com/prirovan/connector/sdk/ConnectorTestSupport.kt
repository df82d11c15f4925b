/*
 * Shared helpers for the connector tests: one lazily started C1ServerStandIn, a factory that
 * builds a connector against it after clearing earlier state, and await and runUntil, which turn
 * the callback-based web service API into a plain result by pumping the main looper. newConnector
 * must run before each test's calls, because it resets the server and the billing store and drops
 * the cached WebService so that the new settings take effect. Every callback result becomes an
 * Outcome, which tests either unwrap with value() or cast to Failure to inspect the error.
 */
package com.prirovan.connector.sdk

import android.os.Looper
import billing.BillingManagerImpl
import c1server.C1ServerStandIn
import com.prirovan.connector.sdk.model.C1ConnectorSettings
import com.prirovan.connector.sdk.remoting.ApiResponseStatus
import com.prirovan.connector.sdk.remoting.WebService
import com.prirovan.connector.sdk.remoting.WebServiceCallback
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** What a web service callback received. */
sealed class Outcome<out T> {
    /**
     * Being data classes, the outcomes print their contents, which ends up in value()'s failure
     * message.
     */
    data class Success<T>(val status: ApiResponseStatus, val value: T?) : Outcome<T>()
    /**
     * Outcome<Nothing> with a covariant T lets Failure and Cancel stand for an Outcome of any
     * type.
     */
    data class Failure(val error: Exception) : Outcome<Nothing>()
    object Cancel : Outcome<Nothing>()
}

object ConnectorTestSupport {
    /**
     * These ids are shared by the settings and by the tests that grant entitlements or start
     * purchases, so both sides talk about the same store and service.
     */
    const val STORE_ID = "store-bl"
    const val APP_ID = "app-bl"
    const val SERVICE_ID = "service-bl"

    /** The server stand-in on this machine, one per test sandbox. */
    val server: C1ServerStandIn by lazy { C1ServerStandIn().start() }

    /**
     * A connector made as the app makes it, with its settings pointed at the server stand-in.
     * The web service is a process-wide singleton, so the one of an earlier test is dropped first.
     */
    fun newConnector(settings: C1ConnectorSettings = settings()): C1Connector {
        // Server state from an earlier test is cleared first, so logins and purchases never clash
        // across tests.
        server.reset()
        BillingManagerImpl.resetStore()
        // Reflection writes null into the static field named "instance"; getDeclaredField throws
        // if that field is ever renamed.
        WebService::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        return C1Connector(RuntimeEnvironment.getApplication(), settings)
    }

    /**
     * Both base URLs point at the local server; tests that keep this object can later inspect the
     * settings the connector was given.
     */
    fun settings() = C1ConnectorSettings().apply {
        setApiBaseUrl(server.apiBaseUrl)
        setCipBaseUrl(server.cipBaseUrl)
        setStoreId(STORE_ID)
        setAppId(APP_ID)
        setOrigin("app")
        setNtpTimeSync(false)
    }

    /** Starts a call and runs the main looper until its callback has been called. */
    fun <T> await(timeoutMs: Long = 10_000, call: (WebServiceCallback<T>) -> Unit): Outcome<T> {
        // The callback writes into this captured variable; it stays null until one of the three
        // callbacks has run.
        var outcome: Outcome<T>? = null
        call(object : WebServiceCallback<T> {
            override fun onSuccess(status: ApiResponseStatus, response: T?) {
                outcome = Outcome.Success(status, response)
            }

            override fun onCancel() {
                outcome = Outcome.Cancel
            }

            override fun onFailure(e: Exception) {
                outcome = Outcome.Failure(e)
            }
        })
        // Blocks until one callback has fired, or throws once the timeout passes.
        runUntil(timeoutMs) { outcome != null }
        // Safe to unwrap, since runUntil returns only once outcome has been set.
        return outcome!!
    }

    /** Runs the main looper until the condition holds. */
    fun runUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        // With the default 10_000 ms and a 5 ms pause per round, there are at most about 2000
        // rounds before the check fails.
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            // check throws IllegalStateException("timed out"), which fails the calling test.
            check(System.currentTimeMillis() < end) { "timed out" }
            // Runs every task queued on the main looper, where the connector's callbacks are
            // delivered.
            shadowOf(Looper.getMainLooper()).idle()
            // The short pause gives background threads time to post their results before the next
            // round.
            Thread.sleep(5)
        }
    }

    /**
     * A Success with a null body yields null, as Void calls do; a Failure or Cancel becomes an
     * AssertionError naming the outcome.
     */
    fun <T> Outcome<T>.value(): T? =
        if (this is Outcome.Success<T>) value else throw AssertionError("expected a success, got $this")
}
