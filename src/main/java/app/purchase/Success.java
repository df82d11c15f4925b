/*
 * Carries the purchase detail response that PurchaseCallback receives on a successful purchase.
 */
package app.purchase;

import com.prirovan.connector.sdk.datamodel.responses.C1ConnectorPurchaseDetailResponse;

public final class Success extends PurchaseState {
    public final C1ConnectorPurchaseDetailResponse response;

    public Success(C1ConnectorPurchaseDetailResponse c1ConnectorPurchaseDetailResponse) {
        this.response = c1ConnectorPurchaseDetailResponse;
    }
}
