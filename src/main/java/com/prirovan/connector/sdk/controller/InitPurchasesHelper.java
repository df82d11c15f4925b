/*
 * Tracks when the startup pass over existing purchases is finished. The constructor fixes a target
 * per category (acknowledge, register, assign) as a count of SKUs. Each add method files one
 * outcome as a success or a failure, then re-checks all targets through invokeCallback.
 * toInitPurchasesResponse turns the collected sets into the result object. Every public method is
 * synchronized, so results from different threads update the sets under one lock.
 */
package com.prirovan.connector.sdk.controller;

import com.android.billingclient.api.Purchase;
import com.prirovan.connector.sdk.datamodel.responses.C1ConnectorInitializeInAppPurchasesResponse;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class InitPurchasesHelper {

    // Initial counters
    private final int purchasesCount;
    /**
     * These targets count SKUs rather than purchases, while purchasesCount counts Purchase
     * objects.
     */
    private final int unacknowledgedCount;
    private final int unregisteredCount;
    private final int unassignedCount;

    // Data sets
    private final Set<String> acknowledgedPurchases;
    /**
     * The sets hold SKU strings, so a SKU reported twice counts once toward its category's target.
     */
    private final Set<String> failedAcknowledgedPurchases;
    private final Set<String> registeredPurchases;
    private final Set<String> failedRegisteredPurchases;
    private final Set<String> assignedPurchases;
    private final Set<String> failedAssignedPurchases;

    private final OnInitializedListener invokedListener;

    public InitPurchasesHelper(
        List<Purchase> purchases,
        List<Purchase> unacknowledgedPurchases,
        Set<Purchase> unregisteredPurchases,
        Set<Purchase> unassignedPurchases,
        OnInitializedListener invokedListener
    ) {
        this.purchasesCount = purchases.size();

        // For example, one purchase with 2 SKUs and one with 1 SKU give a target of 3.
        int acknowledgedSkusCount = 0;
        for (Purchase purchase : unacknowledgedPurchases) {
            acknowledgedSkusCount += purchase.getSkus().size();
        }
        this.unacknowledgedCount = acknowledgedSkusCount;

        int registeredSkusCount = 0;
        for (Purchase purchase : unregisteredPurchases) {
            registeredSkusCount += purchase.getSkus().size();
        }
        this.unregisteredCount = registeredSkusCount;

        int assignedSkusCount = 0;
        for (Purchase purchase : unassignedPurchases) {
            assignedSkusCount += purchase.getSkus().size();
        }
        this.unassignedCount = assignedSkusCount;

        this.invokedListener = invokedListener;

        this.acknowledgedPurchases = new HashSet<>();
        this.failedAcknowledgedPurchases = new HashSet<>();

        this.registeredPurchases = new HashSet<>();
        this.failedRegisteredPurchases = new HashSet<>();

        this.assignedPurchases = new HashSet<>();
        this.failedAssignedPurchases = new HashSet<>();
    }

    public synchronized void addAcknowledgedPurchase(Purchase purchase) {
        acknowledgedPurchases.addAll(purchase.getSkus());
        invokeCallback();
    }

    public synchronized void addAssignedPurchase(Purchase purchase) {
        assignedPurchases.addAll(purchase.getSkus());
        invokeCallback();
    }

    /**
     * The single-SKU variants add one entry, whereas the Purchase variants add every SKU of the
     * purchase.
     */
    public synchronized void addAssignedSingleSku(String sku) {
        assignedPurchases.add(sku);
        invokeCallback();
    }

    public synchronized void addFailedAcknowledgedPurchase(Purchase purchase) {
        failedAcknowledgedPurchases.addAll(purchase.getSkus());
        invokeCallback();
    }

    public synchronized void addFailedAssignedPurchase(Purchase purchase) {
        failedAssignedPurchases.addAll(purchase.getSkus());
        invokeCallback();
    }

    public synchronized void addFailedAssignedSingleSku(String sku) {
        failedAssignedPurchases.add(sku);
        invokeCallback();
    }

    public synchronized void addFailedRegisteredSingleSku(String sku) {
        failedRegisteredPurchases.add(sku);
        invokeCallback();
    }

    /**
     * A whole list is added before the single check, so the listener can fire at most once for
     * this call.
     */
    public synchronized void addFailedRegisteredSkus(List<String> skus) {
        failedRegisteredPurchases.addAll(skus);
        invokeCallback();
    }

    public synchronized void addRegisteredSingleSku(String sku) {
        registeredPurchases.add(sku);
        invokeCallback();
    }

    public synchronized void invokeCallback() {
        // Successes and failures both count toward a target, so this tests completion, not
        // success. If all three targets are 0, the first call fires at once. The listener fires
        // again on every later call while the condition still holds.
        if (acknowledgedPurchases.size() + failedAcknowledgedPurchases.size() >= unacknowledgedCount &&
            registeredPurchases.size() + failedRegisteredPurchases.size() >= unregisteredCount &&
            assignedPurchases.size() + failedAssignedPurchases.size() >= unassignedCount) {
            this.invokedListener.onInitialized();
        }
    }

    public synchronized C1ConnectorInitializeInAppPurchasesResponse toInitPurchasesResponse() {
        // This is true only when no outcome in any category failed.
        boolean completedSuccessfully = failedAcknowledgedPurchases.isEmpty() &&
            failedRegisteredPurchases.isEmpty() &&
            failedAssignedPurchases.isEmpty();

        // This is true as soon as any category has at least one success. Failures alone leave it
        // false.
        boolean containsAnyUnassignedPurchases = !acknowledgedPurchases.isEmpty() ||
            !registeredPurchases.isEmpty() ||
            !assignedPurchases.isEmpty();

        // Each set is copied into a new list, so later adds do not change a response already
        // returned.
        return new C1ConnectorInitializeInAppPurchasesResponse(
            purchasesCount,
            completedSuccessfully,
            containsAnyUnassignedPurchases,
            new ArrayList<>(acknowledgedPurchases),
            new ArrayList<>(failedAcknowledgedPurchases),
            new ArrayList<>(registeredPurchases),
            new ArrayList<>(failedRegisteredPurchases),
            new ArrayList<>(assignedPurchases),
            new ArrayList<>(failedAssignedPurchases)
        );
    }

    /**
     * The callback runs on the thread that recorded the final outcome, while that thread still
     * holds this helper's lock.
     */
    public interface OnInitializedListener {
        void onInitialized();
    }
}
