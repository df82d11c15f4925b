/*
 * Carries a store purchase registration: product, order, store, price and currency data, plus
 * either a user id or a JWT, chosen by a constructor flag.
 */
package com.prirovan.connector.sdk.datamodel.parameter;

import com.prirovan.connector.sdk.util.ModelPrinter;

/**
 * Body of a request that registers a store purchase. In JWT mode the token is sent in place of
 * the user id.
 */
public class RegisterPurchaseParameterInfo {

    private String product_id;
    private String tracking_id;
    private String purchase_token;
    private String order_id;
    private String store_id;
    /**
     * Price is a string, so any amount formatting is left to the caller.
     */
    private String price;
    private String app_id;
    private String user_id;
    private String jwt;
    private String currency;

    public RegisterPurchaseParameterInfo(String product_id, String tracking_id, String purchase_token, String order_id,
                                         String store_id, String price, String app_id, String userIdOrJwt,
                                         String currency, boolean isJwt) {
        this.product_id = product_id;
        this.tracking_id = tracking_id;
        this.purchase_token = purchase_token;
        this.order_id = order_id;
        this.store_id = store_id;
        this.price = price;
        this.app_id = app_id;
        // Exactly one of jwt and user_id receives userIdOrJwt. For example, isJwt false with "u1"
        // sets user_id to "u1" and leaves jwt null.
        if (isJwt) {
            this.jwt = userIdOrJwt;
        } else {
            this.user_id = userIdOrJwt;
        }
        this.currency = currency;
    }

    @Override
    public String toString() {
        return ModelPrinter.printCompleteObject(this);
    }
}
