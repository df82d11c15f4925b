// Stands in for the Play Billing library's internal client (com.android.billingclient, the
// BillingClient implementation under the shortened name the code builds): it is made with the
// pending-purchases flag, a context and the purchases listener, and hands each call on to the
// billing stand-in in that client's place (billing.BillingManagerImpl; e = startConnection, j = queryPurchaseHistoryAsync, k =
// queryPurchasesAsync).
package x5;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

public final class c_2 {
    private final BillingClient client;

    public c_2(boolean enablePendingPurchases, Context context, PurchasesUpdatedListener listener) {
        this.client = new billing.BillingManagerImpl(enablePendingPurchases, context, listener);
    }

    public void e(BillingClientStateListener listener) {
        client.startConnection(listener);
    }

    @SuppressWarnings("deprecation")
    public void j(String productType, PurchaseHistoryResponseListener listener) {
        client.queryPurchaseHistoryAsync(productType, listener);
    }

    @SuppressWarnings("deprecation")
    public void k(String productType, PurchasesResponseListener listener) {
        client.queryPurchasesAsync(productType, listener);
    }
}
