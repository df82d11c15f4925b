/*
 * Holds the seven values of a global-session login as private fields set once by the constructor.
 * Nothing reads them back except reflective code or toString, which hands the whole object to
 * ModelPrinter.
 */
package com.prirovan.connector.sdk.datamodel.parameter;

import com.prirovan.connector.sdk.util.ModelPrinter;

/**
 * Body of a login request that creates a global session.
 */
public class CreateGlobalSessionParameterInfo {

    private String login_ticket;
    private String login;
    private String password;
    private String tracking_id;
    private String origin;
    private String ip;
    /**
     * Boxed Boolean, so a caller can leave permanent unset with null instead of being forced to
     * pick false.
     */
    private Boolean permanent;

    public CreateGlobalSessionParameterInfo(String login_ticket, String login, String password, String tracking_id, String origin, String ip, Boolean permanent) {
        this.login_ticket = login_ticket;
        this.login = login;
        this.password = password;
        this.tracking_id = tracking_id;
        this.origin = origin;
        this.ip = ip;
        this.permanent = permanent;
    }

    @Override
    public String toString() {
        return ModelPrinter.printCompleteObject(this);
    }
}
