/*
 * Holds the ids of assigned purchases in an array fixed at construction.
 */
package com.prirovan.connector.sdk.datamodel.responses;

import com.prirovan.connector.sdk.util.ModelPrinter;

/**
 * The purchases that were assigned to the user.
 */
public class C1ConnectorAssignPurchasesResponse {

    private String[] purchase_ids;

    public C1ConnectorAssignPurchasesResponse(String[] purchase_ids) {
        this.purchase_ids = purchase_ids;
    }

    /**
     * Returns the stored array itself, so changes a caller makes show up in this object.
     */
    public String[] getPurchase_ids() {
        return purchase_ids;
    }

    @Override
    public String toString() {
        return ModelPrinter.printCompleteObject(this);
    }
}
