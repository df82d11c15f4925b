/*
 * Bundles the result of a Sign in with Apple flow into one read-only object. It holds a cancelled
 * flag, the Apple tokens, name and email, the global and service session tokens, a tracking id and
 * the full service session response. Every field is set once by the constructor and exposed
 * through a getter, with no setters, so callers can pass the object around without it changing.
 */
package com.prirovan.connector.sdk.datamodel.responses;

import com.prirovan.connector.sdk.util.ModelPrinter;

/**
 * What a completed Sign in with Apple made: the sessions and the user data Apple gave.
 */
public class C1ConnectorAppleSignInResponse {

    private boolean cancelled;
    private String serviceId;
    private String idToken;
    private String refreshToken;
    private String firstName;
    private String lastName;
    private String email;
    private String globalSessionToken;
    private String serviceSessionToken;
    private String trackingId;
    /**
     * The full session response sits next to serviceSessionToken. The two are passed separately,
     * and nothing here checks that they agree.
     */
    private C1ConnectorSessionResponse serviceSessionResponse;

    /**
     * Takes eleven positional arguments, nine of them String, so a swapped pair such as firstName
     * and lastName compiles without error.
     */
    public C1ConnectorAppleSignInResponse(boolean cancelled, String serviceId, String idToken, String refreshToken, String firstName, String lastName, String email, String globalSessionToken, String serviceSessionToken, String trackingId, C1ConnectorSessionResponse serviceSessionResponse) {
        this.cancelled = cancelled;
        this.serviceId = serviceId;
        this.idToken = idToken;
        this.refreshToken = refreshToken;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.globalSessionToken = globalSessionToken;
        this.serviceSessionToken = serviceSessionToken;
        this.trackingId = trackingId;
        this.serviceSessionResponse = serviceSessionResponse;
    }

    /**
     * Primitive, so it is never null, unlike the String fields.
     */
    public boolean isCancelled() {
        return cancelled;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getGlobalSessionToken() {
        return globalSessionToken;
    }

    public String getServiceSessionToken() {
        return serviceSessionToken;
    }

    public String getTrackingId() {
        return trackingId;
    }

    public C1ConnectorSessionResponse getServiceSessionResponse() {
        return serviceSessionResponse;
    }

    @Override
    public String toString() {
        return ModelPrinter.printCompleteObject(this);
    }
}
