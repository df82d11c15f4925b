package com.prirovan.connector.sdk.datamodel.responses;

import com.prirovan.connector.sdk.util.ModelPrinter;

/**
 * Answer to sending tracking events: the state of the tracking stream.
 */
public class C1ConnectorFlushEventsResponse {

    private String stream_status;

    public String getStream_status() {
        return stream_status;
    }

    @Override
    public String toString() {
        return ModelPrinter.printCompleteObject(this);
    }
}
