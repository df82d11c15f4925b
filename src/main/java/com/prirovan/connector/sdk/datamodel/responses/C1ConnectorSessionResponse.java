/*
 * Wraps one Session object, filled only reflectively because nothing in the class assigns it, and
 * returned as is by getSession.
 */
package com.prirovan.connector.sdk.datamodel.responses;

import com.prirovan.connector.sdk.datamodel.Session;
import com.prirovan.connector.sdk.util.ModelPrinter;

/**
 * Answer to creating or validating a global or service session.
 */
public class C1ConnectorSessionResponse {

    private Session session;

    public Session getSession() {
        return session;
    }

    @Override
    public String toString() {
        return ModelPrinter.printCompleteObject(this);
    }
}
