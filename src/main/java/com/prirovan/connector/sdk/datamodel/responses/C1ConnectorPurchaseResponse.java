/*
 * Holds the single purchase id of the answer, filled only reflectively and null until then.
 */
package com.prirovan.connector.sdk.datamodel.responses;

import com.prirovan.connector.sdk.util.ModelPrinter;

/**
 * Answer to registering or assigning a store purchase.
 */
public class C1ConnectorPurchaseResponse {

    private String purchase_id;

    public String getPurchase_id() {
        return purchase_id;
    }

    @Override
    public String toString() {
        return ModelPrinter.printCompleteObject(this);
    }
}
