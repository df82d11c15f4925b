/*
 * Gathers the nine values of a new-user registration, from login and password to reference and
 * origin data, set once by the constructor.
 */
package com.prirovan.connector.sdk.datamodel.parameter;

import com.prirovan.connector.sdk.util.ModelPrinter;

/**
 * Body of a request that registers a new user.
 */
public class RegisterUserParameterInfo {

    private String external_id;
    private String login;
    private String alias;
    private String password;
    private String tracking_id;
    private String ip;
    private String reference_id;
    /**
     * Boxed Long, so the reference timestamp can be left out with null instead of defaulting to 0.
     */
    private Long reference_timestamp;
    private String origin_id;

    /**
     * Nothing is checked here, so a missing login or password is kept as null.
     */
    public RegisterUserParameterInfo(String external_id, String login, String alias, String password, String tracking_id, String ip, String reference_id, Long reference_timestamp, String origin_id) {
        this.external_id = external_id;
        this.login = login;
        this.alias = alias;
        this.password = password;
        this.tracking_id = tracking_id;
        this.ip = ip;
        this.reference_id = reference_id;
        this.reference_timestamp = reference_timestamp;
        this.origin_id = origin_id;
    }

    @Override
    public String toString() {
        return ModelPrinter.printCompleteObject(this);
    }
}
