/*
 * Wraps one service ticket string, filled only reflectively and returned as stored, so it is null
 * until set.
 */
package com.prirovan.connector.sdk.datamodel.responses;

import com.prirovan.connector.sdk.util.ModelPrinter;

/**
 * A service ticket for the next service session.
 */
public class C1ConnectorGetServiceTicketResponse {

    private String service_ticket;

    public String getService_ticket() {
        return service_ticket;
    }

    @Override
    public String toString() {
        return ModelPrinter.printCompleteObject(this);
    }
}
