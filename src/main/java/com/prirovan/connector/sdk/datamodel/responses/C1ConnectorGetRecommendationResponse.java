/*
 * Holds recommended document identifiers as a list of strings that only reflective code fills. The
 * getter returns that same list, not a copy.
 */
package com.prirovan.connector.sdk.datamodel.responses;

import com.prirovan.connector.sdk.util.ModelPrinter;
import java.util.List;

/**
 * Documents recommended for a user, a device or a document.
 */
public class C1ConnectorGetRecommendationResponse {

    private List<String> documents;

    public List<String> getDocuments() {
        return documents;
    }

    @Override
    public String toString() {
        return ModelPrinter.printCompleteObject(this);
    }
}
