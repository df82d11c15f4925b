/*
 * Request body that holds only the new login, set once in the constructor, with no getter or
 * setter.
 */
package com.prirovan.connector.sdk.datamodel.parameter;

import com.prirovan.connector.sdk.util.ModelPrinter;

/**
 * Body of a request that changes the login name of a user.
 */
public class ChangeLoginParameterInfo {

    private String login;

    public ChangeLoginParameterInfo(String login) {
        this.login = login;
    }

    @Override
    public String toString() {
        return ModelPrinter.printCompleteObject(this);
    }
}
