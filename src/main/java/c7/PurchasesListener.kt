/*
 * Logs each purchases update under the "Billing" tag with the response code and how many purchases
 * came; a null list is logged as 0, and nothing else is done with the purchases.
 */
package c7

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import timber.log.Timber

/**
 * Hears the purchases made through the Piano subscription manager's billing client; the paywall
 * reports and validates them itself, so they are only logged here.
 */
class PurchasesListener : PurchasesUpdatedListener {

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        Timber.tag("Billing").d("purchases updated: %d, %d purchases", billingResult.responseCode, purchases?.size ?: 0)
    }
}
