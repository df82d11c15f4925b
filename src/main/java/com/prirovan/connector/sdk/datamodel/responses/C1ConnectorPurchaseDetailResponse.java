/*
 * Immutable pairing of a billing Purchase with the purchase id and SKU it belongs to, all set once
 * in the constructor.
 */
package com.prirovan.connector.sdk.datamodel.responses;

import androidx.annotation.NonNull;

import com.android.billingclient.api.Purchase;
import com.prirovan.connector.sdk.util.ModelPrinter;

public class C1ConnectorPurchaseDetailResponse {

  @NonNull
  private final String purchaseId;

  @NonNull
  private final Purchase purchase;

  @NonNull
  private final String sku;

  public C1ConnectorPurchaseDetailResponse(@NonNull String purchaseId, @NonNull Purchase purchase, @NonNull String sku) {
    this.purchaseId = purchaseId;
    this.purchase = purchase;
    this.sku = sku;
  }

  @NonNull
  public Purchase getPurchase() {
    return purchase;
  }

  @NonNull
  public String getPurchaseId() {
    return purchaseId;
  }

  @NonNull
  public String getSku() {
    return sku;
  }

  @Override
  public String toString() {
    return ModelPrinter.printCompleteObject(this);
  }

}
