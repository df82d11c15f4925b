/*
 * Login request body, filled once in the constructor. The isJwt flag sends the first argument to
 * jwt or to login and leaves the other null; password, tracking id, origin and ip are stored in
 * every case.
 */
package com.prirovan.connector.sdk.datamodel.parameter;

import com.prirovan.connector.sdk.util.ModelPrinter;

/**
 * Body of a login request that creates a global session through the external single sign-on. In
 * JWT mode the token is sent in place of the login.
 */
public class CreateGlobalSSOSessionParameterInfo {

    private String login;
    private String jwt;
    private String password;
    private String tracking_id;
    private String origin;
    private String ip;

    public CreateGlobalSSOSessionParameterInfo(String loginOrJwt, String password, String tracking_id, String origin,
                                               String ip, boolean isJwt) {
        // Same split as the purchase assignment body: with isJwt false, the argument goes into
        // login.
        if (isJwt) {
            this.jwt = loginOrJwt;
        } else {
            this.login = loginOrJwt;
        }
        this.password = password;
        this.tracking_id = tracking_id;
        this.origin = origin;
        this.ip = ip;
    }

    @Override
    public String toString() {
        return ModelPrinter.printCompleteObject(this);
    }
}
