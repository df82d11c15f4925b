/*
 * Pairs a global session id with the service it wants a ticket for, plus tracking id, origin and
 * ip. All fields are set once here and never changed.
 */
package com.prirovan.connector.sdk.datamodel.parameter;

import com.prirovan.connector.sdk.util.ModelPrinter;

/**
 * Body of a request for a service ticket of the global session.
 */
public class CreateServiceTicketParameterInfo {

    private String session_id;
    private String service_id;
    private String tracking_id;
    private String origin;
    private String ip;

    /**
     * No argument is validated, so null values are kept as null.
     */
    public CreateServiceTicketParameterInfo(String session_id, String service_id, String tracking_id, String origin, String ip) {
        this.session_id = session_id;
        this.service_id = service_id;
        this.tracking_id = tracking_id;
        this.origin = origin;
        this.ip = ip;
    }

    @Override
    public String toString() {
        return ModelPrinter.printCompleteObject(this);
    }
}
