/*
 * Builds the body for an SSO service-session request. A flag decides whether the one secret goes
 * into the password field or the jwt field, and the other field stays null.
 */
package com.prirovan.connector.sdk.datamodel.parameter;

import com.prirovan.connector.sdk.util.ModelPrinter;

/**
 * Body of a request that creates a service session through the external single sign-on. In JWT
 * mode the token is sent in place of the password.
 */
public class CreateServiceSSOSessionParameterInfo {

    private String password;
    private String jwt;
    private String login_ticket;
    private String service_id;
    private String tracking_id;
    private String origin;
    private String ip;

    public CreateServiceSSOSessionParameterInfo(String passwordOrJwt, String login_ticket, String service_id,
                                                String tracking_id, String origin, String ip, boolean isJwt) {
        // Only one of jwt and password is ever set. For example, isJwt true with "abc" leaves
        // password null and sets jwt to "abc".
        if (isJwt) {
            this.jwt = passwordOrJwt;
        } else {
            this.password = passwordOrJwt;
        }
        this.login_ticket = login_ticket;
        this.service_id = service_id;
        this.tracking_id = tracking_id;
        this.origin = origin;
        this.ip = ip;
    }

    @Override
    public String toString() {
        return ModelPrinter.printCompleteObject(this);
    }
}
