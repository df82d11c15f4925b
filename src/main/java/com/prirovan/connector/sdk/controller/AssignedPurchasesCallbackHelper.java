/*
 * Collects the outcomes of a batch of purchase-assignment calls and reports one combined result to
 * a WebServiceCallback. Each add method records a purchase id, an exception or a cancel, then
 * compares the totals with unassignedPurchases. All of them are synchronized on the helper, so the
 * counts stay consistent when results arrive on different threads.
 */
package com.prirovan.connector.sdk.controller;

import com.prirovan.connector.sdk.datamodel.responses.C1ConnectorAssignPurchasesResponse;
import com.prirovan.connector.sdk.datamodel.responses.C1ConnectorPurchaseResponse;
import com.prirovan.connector.sdk.remoting.ApiResponseStatus;
import com.prirovan.connector.sdk.remoting.WebServiceCallback;

import java.util.ArrayList;
import java.util.List;

public class AssignedPurchasesCallbackHelper {

    private final WebServiceCallback<C1ConnectorAssignPurchasesResponse> callback;

    /**
     * Number of outcomes expected. With 0, the first recorded outcome of any kind reports success.
     */
    private final int unassignedPurchases;
    private final List<String> succeededPurchaseIds;
    private final List<Exception> exceptions;

    private int canceledCalls;

    public AssignedPurchasesCallbackHelper(int unassignedPurchases,
            WebServiceCallback<C1ConnectorAssignPurchasesResponse> callback) {
        this.unassignedPurchases = unassignedPurchases;
        this.callback = callback;

        succeededPurchaseIds = new ArrayList<>();
        exceptions = new ArrayList<>();
    }

    private C1ConnectorAssignPurchasesResponse createAssignPurchasesResponse() {
        String[] successfulPurchaseAssignments = succeededPurchaseIds.toArray(new String[0]);
        return new C1ConnectorAssignPurchasesResponse(successfulPurchaseAssignments);
    }

    /**
     * The checks run in order: all succeeded, then all canceled, then all finished with a mix.
     * Example with 3: two successes and one failure give onFailure with a response holding the two
     * ids. One cancel plus two successes also gives onFailure, with an empty exception list.
     */
    private synchronized void invokeUserCallback() {

        if (succeededPurchaseIds.size() >= unassignedPurchases) {
            // everything has been assigned
            final ApiResponseStatus apiResponseStatus = ApiResponseStatus.OK;

            callback.onSuccess(apiResponseStatus, createAssignPurchasesResponse());

        } else if (canceledCalls >= unassignedPurchases) {
            // every assign call has been aborted
            callback.onCancel();

        } else if (succeededPurchaseIds.size() + exceptions.size() + canceledCalls >= unassignedPurchases) {
            // every assign call has been succeeded / failed / aborted and there are still unassigned purchases
            callback.onFailure(new C1ConnectorAssignPurchasesException(createAssignPurchasesResponse(), exceptions));
        }
    }

    public synchronized void addOnCancel() {
        canceledCalls++;
        invokeUserCallback();
    }

    public synchronized void addOnFailure(Exception e) {
        exceptions.add(e);
        invokeUserCallback();
    }

    public synchronized void addOnSuccess(C1ConnectorPurchaseResponse response) {
        succeededPurchaseIds.add(response.getPurchase_id());
        invokeUserCallback();
    }
}
