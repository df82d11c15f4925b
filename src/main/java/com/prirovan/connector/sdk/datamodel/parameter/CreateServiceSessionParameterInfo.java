/*
 * Carries the service id and service ticket, plus tracking id, origin and ip, in fields fixed by
 * the constructor and reachable only reflectively or through toString.
 */
package com.prirovan.connector.sdk.datamodel.parameter;

import com.prirovan.connector.sdk.util.ModelPrinter;

/**
 * Body of a request that turns a service ticket into a service session.
 */
public class CreateServiceSessionParameterInfo {

    private String service_id;
    private String service_ticket;
    private String tracking_id;
    private String origin;
    private String ip;

    /**
     * Arguments are stored as given, with no null or format checks.
     */
    public CreateServiceSessionParameterInfo(String service_id, String service_ticket, String tracking_id, String origin, String ip) {
        this.service_id = service_id;
        this.service_ticket = service_ticket;
        this.tracking_id = tracking_id;
        this.origin = origin;
        this.ip = ip;
    }

    @Override
    public String toString() {
        return ModelPrinter.printCompleteObject(this);
    }
}
