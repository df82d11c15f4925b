/*
 * Holds an identity-provider sign-in: provider, service, token and tracking data. The optional
 * first and last names are filled only by the longer constructor.
 */
package com.prirovan.connector.sdk.datamodel.parameter;

import com.prirovan.connector.sdk.util.ModelPrinter;

/**
 * Body of a sign-in with an identity provider (Google or Apple) and the token that provider gave.
 */
public class OAuthLoginParameterInfo {

    private String provider;
    private String service_id;
    private String id_token;
    private String tracking_id;
    private String origin;
    private String ip;
    /**
     * first_name and last_name stay null when the six-argument constructor is used.
     */
    private String first_name;
    private String last_name;

    public OAuthLoginParameterInfo(String provider, String service_id, String id_token, String tracking_id,
                                   String origin, String ip) {
        this.provider = provider;
        this.service_id = service_id;
        this.id_token = id_token;
        this.tracking_id = tracking_id;
        this.origin = origin;
        this.ip = ip;
    }

    public OAuthLoginParameterInfo(String provider, String service_id, String id_token, String tracking_id,
                                   String origin, String ip, String first_name, String last_name) {
        // Hands the six shared fields to the shorter constructor first, so both paths assign them
        // the same way, then adds the names.
        this(provider, service_id, id_token, tracking_id, origin, ip);
        this.first_name = first_name;
        this.last_name = last_name;
    }

    @Override
    public String toString() {
        return ModelPrinter.printCompleteObject(this);
    }
}
