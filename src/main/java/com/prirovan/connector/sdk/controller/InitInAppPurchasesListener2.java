/*
 * Extends the connection callbacks with one that receives the server's answer to purchase
 * initialization, so an implementer handles all three.
 */
package com.prirovan.connector.sdk.controller;

import com.prirovan.connector.sdk.datamodel.responses.C1ConnectorInitializeInAppPurchasesResponse;

/**
 * Also hears the outcome of bringing the store's purchases in line with the server.
 */
public interface InitInAppPurchasesListener2 extends InitInAppPurchasesListener {

    void onPurchasesInitialized(C1ConnectorInitializeInAppPurchasesResponse response);
}
