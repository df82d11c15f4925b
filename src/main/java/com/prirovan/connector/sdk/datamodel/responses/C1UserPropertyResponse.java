/*
 * Carries one user property as a name and value string pair, printed through ModelPrinter.
 */
package com.prirovan.connector.sdk.datamodel.responses;

import com.prirovan.connector.sdk.util.ModelPrinter;

/**
 * One user property.
 */
public class C1UserPropertyResponse {

    private String name;
    /**
     * Nothing in this class assigns it, so it may be null.
     */
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return ModelPrinter.printCompleteObject(this);
    }
}
