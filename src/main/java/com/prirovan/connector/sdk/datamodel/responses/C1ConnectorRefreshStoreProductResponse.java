/*
 * Holds one SkuDetails product, set through setProduct after the no-argument constructor. It is
 * the only response class here with a setter.
 */
package com.prirovan.connector.sdk.datamodel.responses;

import com.android.billingclient.api.SkuDetails;
import com.prirovan.connector.sdk.util.ModelPrinter;

/**
 * A store product read again from the store; null when the store does not know it.
 */
public class C1ConnectorRefreshStoreProductResponse {

    /**
     * Marked transient, so Java serialization, and any serializer that honours the modifier, skips
     * the product.
     */
    private transient SkuDetails product;

    public C1ConnectorRefreshStoreProductResponse() {
    }

    public SkuDetails getProduct() {
        return product;
    }

    public void setProduct(SkuDetails product) {
        this.product = product;
    }

    @Override
    public String toString() {
        return ModelPrinter.printCompleteObject(this);
    }
}
