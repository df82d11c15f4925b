/*
 * Request body with one field, the site, set once in the constructor; toString prints it through
 * the model printer.
 */
package com.prirovan.connector.sdk.datamodel.parameter;

import com.prirovan.connector.sdk.util.ModelPrinter;

/**
 * Body of a bookmark request: the site the bookmarked document belongs to.
 */
public class BookmarkParameterInfo {

    private String site;

    public BookmarkParameterInfo(String site) {
        this.site = site;
    }

    @Override
    public String toString() {
        return ModelPrinter.printCompleteObject(this);
    }
}
