// Stands in for the fixed billing results that Play billing (com.android.billingclient) keeps in
// an internal class and that the acknowledge code inlined from the library hands to its listener.
package billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;

public final class BillingResults {

    public static final BillingResult SERVICE_DISCONNECTED =
            result(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED, "Service connection is disconnected.");
    public static final BillingResult INVALID_PURCHASE_TOKEN =
            result(BillingClient.BillingResponseCode.DEVELOPER_ERROR, "Invalid purchase token.");
    public static final BillingResult ACKNOWLEDGE_NOT_SUPPORTED =
            result(BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED, "Acknowledging purchases is not supported.");
    public static final BillingResult SERVICE_TIMEOUT =
            result(BillingClient.BillingResponseCode.SERVICE_TIMEOUT, "Timeout communicating with service.");

    private BillingResults() {
    }

    static BillingResult result(int responseCode, String debugMessage) {
        return BillingResult.newBuilder().setResponseCode(responseCode).setDebugMessage(debugMessage).build();
    }
}
