/*
 * Declares unwrap, which every answer holder implements to give back its parsed status together
 * with its payload.
 */
package com.prirovan.connector.sdk.datamodel.wrappedresponses;

import android.util.Pair;

import com.prirovan.connector.sdk.remoting.ApiResponseStatus;

/**
 * A server answer as it arrives: a status string around the payload.
 */
public interface Wrapped<F> {

    Pair<ApiResponseStatus, F> unwrap();
}
