/*
 * Carries one read document as a single cms_id string, printed through ModelPrinter.
 */
package com.prirovan.connector.sdk.datamodel.responses;

import com.prirovan.connector.sdk.util.ModelPrinter;

/**
 * One document the user has read.
 */
public class C1GetUserReadDocumentsResponse {

    private String cms_id;

    public String getCms_id() {
        return cms_id;
    }

    @Override
    public String toString() {
        return ModelPrinter.printCompleteObject(this);
    }
}
