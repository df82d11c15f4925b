/*
 * Successful purchase result holding the billing Purchase, which the constructor allows to be
 * null.
 */
package app.subscription;

import com.android.billingclient.api.Purchase;

public final class PurchaseSuccess extends PurchaseResult {

    public final Purchase purchase;

    public PurchaseSuccess(Purchase purchase) {
        this.purchase = purchase;
    }
}
