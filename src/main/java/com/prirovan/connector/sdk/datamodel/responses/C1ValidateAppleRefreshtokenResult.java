/*
 * Carries one valid flag for an Apple refresh token check, printed through ModelPrinter.
 */
package com.prirovan.connector.sdk.datamodel.responses;

import com.prirovan.connector.sdk.util.ModelPrinter;

/**
 * Answer to checking an Apple refresh token.
 */
public class C1ValidateAppleRefreshtokenResult {

    /**
     * Nothing in this class assigns it, so it stays false unless set from outside.
     */
    private boolean valid;

    public boolean isValid() {
        return valid;
    }

    @Override
    public String toString() {
        return ModelPrinter.printCompleteObject(this);
    }
}
