/*
 * Adds a disconnect callback, so implementers handle four events in all.
 */
package com.prirovan.connector.sdk.controller;

/**
 * Also hears when the billing service drops the connection.
 */
public interface InitInAppPurchasesListener3 extends InitInAppPurchasesListener2 {

    void onPurchaseServiceDisconnected();
}
