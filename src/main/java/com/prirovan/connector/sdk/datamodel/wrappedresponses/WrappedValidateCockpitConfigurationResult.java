/*
 * Turns a configuration check answer into a Pair: the first element is the parsed status and the
 * second holds the enabled flag and redirect URI.
 */
package com.prirovan.connector.sdk.datamodel.wrappedresponses;

import android.util.Pair;

import com.prirovan.connector.sdk.datamodel.responses.C1ValidateCockpitConfigurationResponse;
import com.prirovan.connector.sdk.remoting.ApiResponseStatus;
import com.prirovan.connector.sdk.util.ModelPrinter;

/**
 * Holds the status string and payload as received; unwrap turns the status into an
 * ApiResponseStatus.
 */
public class WrappedValidateCockpitConfigurationResult implements Wrapped<C1ValidateCockpitConfigurationResponse> {

    private C1ValidateCockpitConfigurationResponse data;
    private String status;

    @Override
    public String toString() {
        return ModelPrinter.printCompleteObject(this);
    }

    @Override
    public Pair<ApiResponseStatus, C1ValidateCockpitConfigurationResponse> unwrap() {
        // data is passed through as the same reference and is null whenever nothing assigned it.
        return new Pair<>(ApiResponseStatus.matchResponseStatus(status), data);
    }
}
