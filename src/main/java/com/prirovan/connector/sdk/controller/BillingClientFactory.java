/*
 * Creates the BillingClient the SDK uses, as a BillingManagerImpl bound to the given context and
 * purchases listener.
 */
package com.prirovan.connector.sdk.controller;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import billing.BillingManagerImpl;
import com.android.billingclient.api.PurchasesUpdatedListener;

public class BillingClientFactory {

    /**
     * Not meant to be instantiated; the class only offers a static method.
     */
    private BillingClientFactory() {

    }

    /**
     * A null context or listener is rejected with IllegalArgumentException before anything is
     * built.
     */
    public static BillingClient createBillingClient(Context context, PurchasesUpdatedListener purchasesUpdatedListener) {
        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        if (purchasesUpdatedListener == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }

        if (purchasesUpdatedListener != null) {
            return new BillingManagerImpl(true, context, purchasesUpdatedListener);
        }

        return new BillingManagerImpl(true, context);
    }
}
