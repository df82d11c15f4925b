/*
 * Has no fields of its own; toString prints the object through ModelPrinter.
 */
package com.prirovan.connector.sdk.model;

import com.prirovan.connector.sdk.util.ModelPrinter;

/**
 * A product offered for purchase, as the deprecated query of available items returned it.
 */
public class PurchaseItem {

    @Override
    public String toString() {
        return ModelPrinter.printCompleteObject(this);
    }
}
