/*
 * Request body with the new and old passwords, both set once in the constructor and stored exactly
 * as passed.
 */
package com.prirovan.connector.sdk.datamodel.parameter;

import com.prirovan.connector.sdk.util.ModelPrinter;

/**
 * Body of a request that changes the password of a user; the old password may be null.
 */
public class ChangePasswordParameterInfo {

    private String password;
    private String old_password;

    public ChangePasswordParameterInfo(String password, String old_password) {
        this.password = password;
        this.old_password = old_password;
    }

    @Override
    public String toString() {
        return ModelPrinter.printCompleteObject(this);
    }
}
