/*
 * Request body that holds only the new login alias, fixed at construction. It has no getter, so
 * within the class only toString reads it.
 */
package com.prirovan.connector.sdk.datamodel.parameter;

import com.prirovan.connector.sdk.util.ModelPrinter;

/**
 * Body of a request that changes the login alias of a user.
 */
public class ChangeLoginAliasParameterInfo {

    private String login_alias;

    public ChangeLoginAliasParameterInfo(String login_alias) {
        this.login_alias = login_alias;
    }

    @Override
    public String toString() {
        return ModelPrinter.printCompleteObject(this);
    }
}
