package com.prirovan.connector.sdk.controller;

/**
 * The purchase result handler the app implements.
 */
public interface PurchaseHandler3 extends PurchaseResultHandler {
}
