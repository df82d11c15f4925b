/*
 * Reports the result of setting up in-app purchases as a count, two summary flags and three pairs
 * of lists. There is one pair per step (acknowledge, register, assign), split by outcome. The
 * constructor stores every value and the getters return them as given, so the lists are the
 * caller's own instances and no totals are recomputed here.
 */
package com.prirovan.connector.sdk.datamodel.responses;

import com.prirovan.connector.sdk.util.ModelPrinter;
import java.util.List;

/**
 * The outcome of setting up in-app purchases: which products were acknowledged, registered and
 * assigned, and which failed.
 */
public class C1ConnectorInitializeInAppPurchasesResponse {

    /**
     * A plain int passed in; nothing checks it against the sizes of the lists.
     */
    private int purchasesCount;
    /**
     * Stored as passed rather than derived from the failed lists.
     */
    private boolean completedSuccessfully;
    /**
     * Also passed in, not computed from assignedPurchases or failedAssignedPurchases.
     */
    private boolean containsAnyUnassignedPurchases;
    private List<String> acknowledgedPurchases;
    private List<String> failedAcknowledgedPurchases;
    private List<String> registeredPurchases;
    private List<String> failedRegisteredPurchases;
    private List<String> assignedPurchases;
    private List<String> failedAssignedPurchases;

    /**
     * Takes nine positional arguments, with six List<String> in a row, so swapping two lists
     * compiles without error. Keep the order acknowledged, registered, assigned, each followed by
     * its failed list.
     */
    public C1ConnectorInitializeInAppPurchasesResponse(int purchasesCount, boolean completedSuccessfully, boolean containsAnyUnassignedPurchases, List<String> acknowledgedPurchases, List<String> failedAcknowledgedPurchases, List<String> registeredPurchases, List<String> failedRegisteredPurchases, List<String> assignedPurchases, List<String> failedAssignedPurchases) {
        this.purchasesCount = purchasesCount;
        this.completedSuccessfully = completedSuccessfully;
        this.containsAnyUnassignedPurchases = containsAnyUnassignedPurchases;
        this.acknowledgedPurchases = acknowledgedPurchases;
        this.failedAcknowledgedPurchases = failedAcknowledgedPurchases;
        this.registeredPurchases = registeredPurchases;
        this.failedRegisteredPurchases = failedRegisteredPurchases;
        this.assignedPurchases = assignedPurchases;
        this.failedAssignedPurchases = failedAssignedPurchases;
    }

    public int getPurchasesCount() {
        return purchasesCount;
    }

    public boolean isCompletedSuccessfully() {
        return completedSuccessfully;
    }

    public boolean isContainsAnyUnassignedPurchases() {
        return containsAnyUnassignedPurchases;
    }

    public List<String> getAcknowledgedPurchases() {
        return acknowledgedPurchases;
    }

    public List<String> getFailedAcknowledgedPurchases() {
        return failedAcknowledgedPurchases;
    }

    public List<String> getRegisteredPurchases() {
        return registeredPurchases;
    }

    public List<String> getFailedRegisteredPurchases() {
        return failedRegisteredPurchases;
    }

    public List<String> getAssignedPurchases() {
        return assignedPurchases;
    }

    public List<String> getFailedAssignedPurchases() {
        return failedAssignedPurchases;
    }

    @Override
    public String toString() {
        return ModelPrinter.printCompleteObject(this);
    }
}
