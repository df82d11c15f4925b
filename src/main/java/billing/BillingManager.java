/*
 * Abstract billing backend contract: connecting, checking the connection, launching a purchase
 * flow, and querying and acknowledging purchases.
 */
package billing;

import android.app.Activity;

public abstract class BillingManager {
    public abstract void acknowledgePurchase(ConsumeClickListener consumeClickListener);

    public abstract boolean isConnected();

    public abstract BillingResponse launchPurchaseFlow(Activity activity, PurchaseParams purchaseParams);

    public abstract void queryPurchases(RegionAdapter regionAdapter, LoginCredentials loginCredentials);

    public abstract void startConnection();
}
