/*
 * A session record with getters only. The permanence flag is a boxed Boolean, so it can be null,
 * and unboxing it directly would then throw.
 */
package com.prirovan.connector.sdk.datamodel;

import com.prirovan.connector.sdk.util.ModelPrinter;

/**
 * A global or service session of a user.
 */
public class Session {

    private String id;
    private String service_id;
    private User user;
    private Boolean permanent;

    public String getId() {
        return id;
    }

    public String getService_id() {
        return service_id;
    }

    public User getUser() {
        return user;
    }

    public Boolean getPermanent() {
        return permanent;
    }

    @Override
    public String toString() {
        return ModelPrinter.printCompleteObject(this);
    }
}
