/*
 * Exposes a list of contractor strings that only reflective code can fill, because nothing in the
 * class assigns it.
 */
package com.prirovan.connector.sdk.datamodel.responses;

import com.prirovan.connector.sdk.util.ModelPrinter;
import java.util.List;

/**
 * The contractors of a user.
 */
public class C1ConnectorGetContractorsResponse {

    private List<String> contractors;

    public List<String> getContractors() {
        return contractors;
    }

    @Override
    public String toString() {
        return ModelPrinter.printCompleteObject(this);
    }
}
