/*
 * Gathers a finished Google sign-in into one object: the client id and service id used, the Google
 * id token, the global and service session tokens, and the full service session response. All six
 * values are set by the constructor and only read afterwards.
 */
package com.prirovan.connector.sdk.datamodel.responses;

import com.prirovan.connector.sdk.util.ModelPrinter;

/**
 * What a completed Google sign-in made: the sessions and the token they rest on.
 */
public class C1ConnectorGoogleSignInResponse {

    private String googleClientId;
    private String serviceId;
    private String idToken;
    private String globalSessionToken;
    private String serviceSessionToken;
    /**
     * Kept alongside serviceSessionToken, and nothing here checks that the two describe the same
     * session.
     */
    private C1ConnectorSessionResponse serviceSessionResponse;

    /**
     * All but the last argument are Strings in a fixed order, so swapping two still compiles.
     */
    public C1ConnectorGoogleSignInResponse(String googleClientId, String serviceId, String idToken, String globalSessionToken, String serviceSessionToken, C1ConnectorSessionResponse serviceSessionResponse) {
        this.googleClientId = googleClientId;
        this.serviceId = serviceId;
        this.idToken = idToken;
        this.globalSessionToken = globalSessionToken;
        this.serviceSessionToken = serviceSessionToken;
        this.serviceSessionResponse = serviceSessionResponse;
    }

    public String getGoogleClientId() {
        return googleClientId;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getGlobalSessionToken() {
        return globalSessionToken;
    }

    public String getServiceSessionToken() {
        return serviceSessionToken;
    }

    public C1ConnectorSessionResponse getServiceSessionResponse() {
        return serviceSessionResponse;
    }

    @Override
    public String toString() {
        return ModelPrinter.printCompleteObject(this);
    }
}
