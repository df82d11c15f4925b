/*
 * Generic over the response type T, which onSuccess receives together with an ApiResponseStatus.
 */
package com.prirovan.connector.sdk.remoting;

/**
 * Receives the outcome of one web service call: exactly one of the three methods is called.
 */
public interface WebServiceCallback<T> {

    void onSuccess(ApiResponseStatus status, T response);

    void onCancel();

    void onFailure(Exception e);
}
