/*
 * An immutable value that holds the product id, purchase token and order id exactly as the
 * constructor got them. No argument is checked, so any of them may be null. toString prints all
 * the fields through ModelPrinter.
 */
package com.prirovan.connector.sdk.model;

import com.prirovan.connector.sdk.util.ModelPrinter;

/**
 * One product of a purchase held in the store account.
 */
public class PurchasedItem {

    private final String productId;
    private final String purchaseToken;
    private final String orderId;

    public PurchasedItem(String productId, String purchaseToken, String orderId) {
        this.productId = productId;
        this.purchaseToken = purchaseToken;
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getProductId() {
        return productId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    @Override
    public String toString() {
        return ModelPrinter.printCompleteObject(this);
    }
}
