/*
 * Exposes a user's id, login and state as strings filled reflectively, with getters and no
 * setters.
 */
package com.prirovan.connector.sdk.datamodel.responses;

import com.prirovan.connector.sdk.util.ModelPrinter;

/**
 * The basic information about a user.
 */
public class C1ConnectorGetUserInfoResponse {

    private String user_id;
    private String login;
    /**
     * Kept as a plain string, and this class checks it against no fixed set of allowed values.
     */
    private String state;

    public String getUser_id() {
        return user_id;
    }

    public String getLogin() {
        return login;
    }

    public String getState() {
        return state;
    }

    @Override
    public String toString() {
        return ModelPrinter.printCompleteObject(this);
    }
}
