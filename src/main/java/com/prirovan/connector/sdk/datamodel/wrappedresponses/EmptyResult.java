/*
 * Implements Wrapped for answers that have a status and no payload, turning the status string into
 * an ApiResponseStatus.
 */
package com.prirovan.connector.sdk.datamodel.wrappedresponses;

import android.util.Pair;

import com.prirovan.connector.sdk.remoting.ApiResponseStatus;
import com.prirovan.connector.sdk.util.ModelPrinter;

/**
 * An answer that carries only a status.
 */
public class EmptyResult implements Wrapped<Void> {

    private String status;

    @Override
    public String toString() {
        return ModelPrinter.printCompleteObject(this);
    }

    @Override
    public Pair<ApiResponseStatus, Void> unwrap() {
        // The second element is always null; status is passed to matchResponseStatus unchanged,
        // even when it is null.
        return new Pair<>(ApiResponseStatus.matchResponseStatus(status), null);
    }
}
