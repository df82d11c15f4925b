/*
 * Holds a single name-value pair that is never changed after construction. It also serves as the
 * list element of MultipleUserPropertiesParameterInfo.
 */
package com.prirovan.connector.sdk.datamodel.parameter;

import com.prirovan.connector.sdk.util.ModelPrinter;

/**
 * Body of a request that sets one user property.
 */
public class UserPropertyParameterInfo {

    private String name;
    private String value;

    /**
     * Either argument may be null.
     */
    public UserPropertyParameterInfo(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public String toString() {
        return ModelPrinter.printCompleteObject(this);
    }
}
