/*
 * Carries one bookmark as a document id and a site string, both read-only, printed through
 * ModelPrinter.
 */
package com.prirovan.connector.sdk.datamodel.responses;

import com.prirovan.connector.sdk.util.ModelPrinter;

/**
 * One bookmarked document.
 */
public class C1GetBookmarksResponse {

    private String document_id;
    /**
     * Nothing in this class assigns it, so it may be null.
     */
    private String site;

    public String getDocument_id() {
        return document_id;
    }

    public String getSite() {
        return site;
    }

    @Override
    public String toString() {
        return ModelPrinter.printCompleteObject(this);
    }
}
