/*
 * Gathers the outcome of an Apple sign-in into one object. The constructor sets every value at
 * once. Only the first and last name can change later, through their setters, while the tokens,
 * email, tracking id and cancelled flag stay fixed. toString hands the whole object to
 * ModelPrinter.
 */
package com.prirovan.connector.sdk.model;

import com.prirovan.connector.sdk.util.ModelPrinter;

/**
 * What the Sign in with Apple web flow returned for the user.
 */
public class AppleSigninResult {

    /**
     * Stored as given; the class does not check it against the other values, which may be null
     * whatever it says.
     */
    private final boolean cancelled;
    private final String idToken;
    /**
     * Not final, unlike the fields around it, so the two name fields can be set or replaced after
     * construction.
     */
    private String firstName;
    private String lastName;
    private final String email;
    private final String refreshToken;
    private final String trackingId;

    public AppleSigninResult(boolean cancelled, String idToken, String firstName, String lastName,
                             String email, String refreshToken, String trackingId) {
        this.cancelled = cancelled;
        this.idToken = idToken;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.refreshToken = refreshToken;
        this.trackingId = trackingId;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getLastName() {
        return lastName;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getTrackingId() {
        return trackingId;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * Replaces whatever the constructor stored, null included.
     */
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    @Override
    public String toString() {
        return ModelPrinter.printCompleteObject(this);
    }
}
