/*
 * A purchase ends in one of two calls: success with its details, or failure with a code, a message
 * and a retry flag.
 */
package com.prirovan.connector.sdk.controller;

import com.prirovan.connector.sdk.datamodel.responses.C1ConnectorPurchaseDetailResponse;

/**
 * Hears how a purchase started with makePurchase ended.
 */
public interface PurchaseResultHandler {

    void onPurchaseSuccess(C1ConnectorPurchaseDetailResponse response);

    void onPurchaseFailure(int errorCode, String message, boolean retryPossible);
}
