/*
 * Wraps the User returned by a registration in a single field that only reflective code fills, so
 * getUser returns null until then.
 */
package com.prirovan.connector.sdk.datamodel.responses;

import com.prirovan.connector.sdk.datamodel.User;
import com.prirovan.connector.sdk.util.ModelPrinter;

/**
 * Answer to a user registration.
 */
public class C1ConnectorRegisterUserResponse {

    private User user;

    public User getUser() {
        return user;
    }

    @Override
    public String toString() {
        return ModelPrinter.printCompleteObject(this);
    }
}
