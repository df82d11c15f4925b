/*
 * Carries the status string and the list of error reasons of a failed answer, printed through
 * ModelPrinter.
 */
package com.prirovan.connector.sdk.datamodel.responses;

import com.prirovan.connector.sdk.remoting.C1ErrorReason;
import com.prirovan.connector.sdk.util.ModelPrinter;

/**
 * The body of an error answer.
 */
public class C1ErrorResponse {

    private String status;
    private C1ErrorReason[] errors;

    public String getStatus() {
        return status;
    }

    /**
     * Returns the stored array itself, so changes made by the caller show in this object; it is
     * null if never set.
     */
    public C1ErrorReason[] getErrors() {
        return errors;
    }

    @Override
    public String toString() {
        return ModelPrinter.printCompleteObject(this);
    }
}
