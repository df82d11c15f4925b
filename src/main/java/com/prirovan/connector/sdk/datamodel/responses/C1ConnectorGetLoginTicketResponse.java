/*
 * Holds one login ticket string, set only reflectively and null until then, and read through a
 * single getter.
 */
package com.prirovan.connector.sdk.datamodel.responses;

import com.prirovan.connector.sdk.util.ModelPrinter;

/**
 * A login ticket for the next global session.
 */
public class C1ConnectorGetLoginTicketResponse {

    private String login_ticket;

    public String getLogin_ticket() {
        return login_ticket;
    }

    @Override
    public String toString() {
        return ModelPrinter.printCompleteObject(this);
    }
}
