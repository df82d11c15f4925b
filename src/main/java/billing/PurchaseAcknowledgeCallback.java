/*
 * Play Billing acknowledge listener that receives the BillingResult of an acknowledge request.
 */
package billing;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

public interface PurchaseAcknowledgeCallback extends AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResponse);
}
