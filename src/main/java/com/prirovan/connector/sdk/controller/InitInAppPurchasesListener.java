/*
 * Two callbacks: one for a successful billing connection, one for the exception that stopped it.
 */
package com.prirovan.connector.sdk.controller;

/**
 * Hears whether the connection to the store's billing service could be set up.
 */
public interface InitInAppPurchasesListener {

    void onPurchaseServiceConnected();

    void onFailure(Exception e);
}
