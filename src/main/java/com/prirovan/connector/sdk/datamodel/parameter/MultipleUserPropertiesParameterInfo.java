/*
 * Accumulates name-value pairs as UserPropertyParameterInfo objects in one list, built up through
 * chained addProperty calls.
 */
package com.prirovan.connector.sdk.datamodel.parameter;

import com.prirovan.connector.sdk.util.ModelPrinter;

import java.util.ArrayList;
import java.util.List;

/**
 * Body of a request that sets several user properties at once.
 */
public class MultipleUserPropertiesParameterInfo {

    private List<UserPropertyParameterInfo> properties = new ArrayList<>();

    /**
     * Appends in call order without merging duplicate names, and returns this so calls can be
     * chained.
     */
    public MultipleUserPropertiesParameterInfo addProperty(String name, String value) {
        properties.add(new UserPropertyParameterInfo(name, value));
        return this;
    }

    @Override
    public String toString() {
        return ModelPrinter.printCompleteObject(this);
    }
}
