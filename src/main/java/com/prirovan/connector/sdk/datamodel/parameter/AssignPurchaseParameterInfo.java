/*
 * Request body for assigning a purchase, filled once in the constructor. The isJwt flag routes the
 * same argument into either jwt or user_id, and the other field stays null.
 */
package com.prirovan.connector.sdk.datamodel.parameter;

import com.prirovan.connector.sdk.util.ModelPrinter;

/**
 * Body of a request that assigns a registered store purchase to a user. In JWT mode the token is
 * sent in place of the user id.
 */
public class AssignPurchaseParameterInfo {

    private String shared_secret;
    private String store_id;
    private String country;
    private String purchase_token;
    private String app_id;
    private String user_id;
    private String jwt;

    public AssignPurchaseParameterInfo(String shared_secret, String store_id, String country, String purchase_token,
                                       String app_id, String userIdOrJwt, boolean isJwt) {
        this.shared_secret = shared_secret;
        this.store_id = store_id;
        this.country = country;
        this.purchase_token = purchase_token;
        this.app_id = app_id;
        // For example, isJwt true with "abc" gives jwt "abc" and a null user_id.
        if (isJwt) {
            this.jwt = userIdOrJwt;
        } else {
            this.user_id = userIdOrJwt;
        }
    }

    @Override
    public String toString() {
        return ModelPrinter.printCompleteObject(this);
    }
}
