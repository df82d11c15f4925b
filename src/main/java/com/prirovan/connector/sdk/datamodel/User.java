/*
 * A user record with getters only, none of which the class itself sets. The state is free text
 * rather than an enum, and toString prints every field.
 */
package com.prirovan.connector.sdk.datamodel;

import com.prirovan.connector.sdk.util.ModelPrinter;

/**
 * A user as the server describes it in session and registration answers.
 */
public class User {

    private String id;
    private String login;
    private String state;

    public String getId() {
        return id;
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
