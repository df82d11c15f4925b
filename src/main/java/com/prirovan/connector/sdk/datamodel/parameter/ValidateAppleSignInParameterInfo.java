/*
 * Wraps one refresh token in an object whose only field is set by the constructor and read back
 * only reflectively or through toString.
 */
package com.prirovan.connector.sdk.datamodel.parameter;

import com.prirovan.connector.sdk.util.ModelPrinter;

/**
 * Body of a request that checks an Apple refresh token.
 */
public class ValidateAppleSignInParameterInfo {

    private String refresh_token;

    public ValidateAppleSignInParameterInfo(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    @Override
    public String toString() {
        return ModelPrinter.printCompleteObject(this);
    }
}
