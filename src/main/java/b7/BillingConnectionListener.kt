/*
 * A billing client state listener that only logs, under the "Billing" Timber tag: setup completion
 * with its response code, and service disconnection; it starts no reconnect itself.
 */
package b7

import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import timber.log.Timber

/**
 * Hears how the connection of the Piano subscription manager's billing client to the Play Store
 * goes; only logged, the manager asks the store again when it needs it.
 */
class BillingConnectionListener : BillingClientStateListener {

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        Timber.tag("Billing").d("setup finished: %d", billingResult.responseCode)
    }

    override fun onBillingServiceDisconnected() {
        Timber.tag("Billing").d("service disconnected")
    }
}
