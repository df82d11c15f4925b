/*
 * Pairs a state string with a locked flag, both filled reflectively and read through getters.
 */
package com.prirovan.connector.sdk.datamodel.responses;

import com.prirovan.connector.sdk.util.ModelPrinter;

/**
 * The account state of a user: active or inactive, and whether it is locked.
 */
public class C1ConnectorGetUserStateResponse {

    private String state;
    /**
     * Primitive boolean, so it reads false when never set.
     */
    private boolean locked;

    public String getState() {
        return state;
    }

    public boolean isLocked() {
        return locked;
    }

    @Override
    public String toString() {
        return ModelPrinter.printCompleteObject(this);
    }
}
