/*
 * An offer record with getters only; nothing in the class writes its fields. The price is kept as
 * text next to its currency, so callers parse it before doing any arithmetic.
 */
package com.prirovan.connector.sdk.datamodel;

import com.prirovan.connector.sdk.util.ModelPrinter;

/**
 * An offer of the service catalogue.
 */
public class ApiOffer {

    private String offer_id;
    private String title;
    private String description;
    private String price;
    private String currency;

    public String getOffer_id() {
        return offer_id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPrice() {
        return price;
    }

    public String getCurrency() {
        return currency;
    }

    @Override
    public String toString() {
        return ModelPrinter.printCompleteObject(this);
    }
}
