/*
 * Holds the tracking id of the device in a single string field and prints itself through
 * ModelPrinter.
 */
package com.prirovan.connector.sdk.datamodel.responses;

import com.prirovan.connector.sdk.util.ModelPrinter;

/**
 * The tracking id of this device.
 */
public class C1ConnectorTrackingIdResponse {

    private String tracking_id;

    /**
     * Leaves tracking_id null; the one-argument constructor is the only way this class sets it.
     */
    public C1ConnectorTrackingIdResponse() {
    }

    public C1ConnectorTrackingIdResponse(String tracking_id) {
        this.tracking_id = tracking_id;
    }

    public String getTracking_id() {
        return tracking_id;
    }

    @Override
    public String toString() {
        return ModelPrinter.printCompleteObject(this);
    }
}
