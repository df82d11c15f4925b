/*
 * Holds a session id and a service string from an SSO session answer, both set only reflectively
 * and read through getters.
 */
package com.prirovan.connector.sdk.datamodel.responses;

import com.prirovan.connector.sdk.util.ModelPrinter;

/**
 * Answer to creating a session through the external single sign-on.
 */
public class C1ConnectorSSOSessionResponse {

    private String session_id;
    private String service;

    public String getSession_id() {
        return session_id;
    }

    public String getService() {
        return service;
    }

    @Override
    public String toString() {
        return ModelPrinter.printCompleteObject(this);
    }
}
