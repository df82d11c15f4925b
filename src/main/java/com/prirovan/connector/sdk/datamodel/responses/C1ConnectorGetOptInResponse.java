/*
 * Describes one opt-in by id, version, service and validity window. The fields are filled
 * reflectively and exposed only through getters.
 */
package com.prirovan.connector.sdk.datamodel.responses;

import com.prirovan.connector.sdk.util.ModelPrinter;

/**
 * One opt-in of a user.
 */
public class C1ConnectorGetOptInResponse {

    private String optin_id;
    private String optin_version;
    private String service_id;
    /**
     * Boxed Longs, so either validity bound can be absent and read as null; unboxing such a value
     * into a long would throw.
     */
    private Long valid_from;
    private Long valid_to;

    public String getOptin_id() {
        return optin_id;
    }

    public String getOptin_version() {
        return optin_version;
    }

    public String getService_id() {
        return service_id;
    }

    public Long getValid_from() {
        return valid_from;
    }

    public Long getValid_to() {
        return valid_to;
    }

    @Override
    public String toString() {
        return ModelPrinter.printCompleteObject(this);
    }
}
