/*
 * Wraps another result handler. Each callback writes a log line, the SKU on success and the code
 * with the message on failure, then passes the same arguments on unchanged.
 */
package com.prirovan.connector.sdk.controller;

import com.prirovan.connector.sdk.datamodel.responses.C1ConnectorPurchaseDetailResponse;
import com.prirovan.connector.sdk.logging.C1Logger;

/**
 * Hands purchase results on to the app's handler and logs them.
 */
class PurchaseHandlerDelegate implements PurchaseResultHandler {

    private final PurchaseResultHandler handler;

    PurchaseHandlerDelegate(PurchaseResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onPurchaseSuccess(C1ConnectorPurchaseDetailResponse response) {
        // Logging comes first, so the line is written even when the wrapped handler then throws.
        C1Logger.info("[onPurchaseSuccess] " + response.getSku());
        handler.onPurchaseSuccess(response);
    }

    @Override
    public void onPurchaseFailure(int errorCode, String message, boolean retryPossible) {
        C1Logger.warn("[onPurchaseFailure] (" + errorCode + ") " + message);
        handler.onPurchaseFailure(errorCode, message, retryPossible);
    }
}
