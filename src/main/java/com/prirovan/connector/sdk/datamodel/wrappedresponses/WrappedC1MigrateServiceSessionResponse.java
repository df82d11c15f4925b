/*
 * Envelope pairing a status string with a migrate-session payload. Through unwrap it turns the
 * string into an ApiResponseStatus via matchResponseStatus and returns that alongside the data.
 */
package com.prirovan.connector.sdk.datamodel.wrappedresponses;

import android.util.Pair;

import com.prirovan.connector.sdk.datamodel.responses.C1ConnectorMigrateServiceSessionResponse;
import com.prirovan.connector.sdk.remoting.ApiResponseStatus;
import com.prirovan.connector.sdk.util.ModelPrinter;

public class WrappedC1MigrateServiceSessionResponse implements Wrapped<C1ConnectorMigrateServiceSessionResponse> {

    private C1ConnectorMigrateServiceSessionResponse data;
    private String status;

    @Override
    public String toString() {
        return ModelPrinter.printCompleteObject(this);
    }

    @Override
    public Pair<ApiResponseStatus, C1ConnectorMigrateServiceSessionResponse> unwrap() {
        // A new Pair is built on each call; data is passed as is and may be null if the envelope
        // held none.
        return new Pair<>(ApiResponseStatus.matchResponseStatus(status), data);
    }
}
