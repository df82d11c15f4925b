/*
 * A checked exception that carries the partial server response and the per-purchase errors. Both
 * are kept as given and exposed through getters.
 */
package com.prirovan.connector.sdk.controller;

import com.prirovan.connector.sdk.datamodel.responses.C1ConnectorAssignPurchasesResponse;

import java.util.List;

/**
 * Not every purchase could be assigned to the user: holds the ones that were and the errors of
 * the others.
 */
public class C1ConnectorAssignPurchasesException extends Exception {

    private final C1ConnectorAssignPurchasesResponse response;
    private final List<Exception> exceptions;

    public C1ConnectorAssignPurchasesException(C1ConnectorAssignPurchasesResponse response, List<Exception> exceptions) {
        // The message counts both sides: 3 assigned ids and 2 errors give "Assigned 3 purchases, 2
        // failed". A null response, id array or list throws here.
        super("Assigned " + response.getPurchase_ids().length + " purchases, " + exceptions.size() + " failed");
        this.response = response;
        this.exceptions = exceptions;
    }

    public List<Exception> getExceptions() {
        return exceptions;
    }

    public C1ConnectorAssignPurchasesResponse getResponse() {
        return response;
    }
}
