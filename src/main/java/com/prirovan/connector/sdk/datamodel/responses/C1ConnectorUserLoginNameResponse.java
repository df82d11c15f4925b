/*
 * Carries a user's login and login alias as two read-only strings, printed through ModelPrinter.
 */
package com.prirovan.connector.sdk.datamodel.responses;

import com.prirovan.connector.sdk.util.ModelPrinter;

/**
 * The login name and alias of a user.
 */
public class C1ConnectorUserLoginNameResponse {

    private String login;
    /**
     * Nothing in this class assigns login or login_alias, so either may be null.
     */
    private String login_alias;

    public String getLogin() {
        return login;
    }

    public String getLogin_alias() {
        return login_alias;
    }

    @Override
    public String toString() {
        return ModelPrinter.printCompleteObject(this);
    }
}
