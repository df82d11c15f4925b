package com.prirovan.connector.sdk.remoting;

import strings.HtmlBuilder;

import com.prirovan.connector.sdk.datamodel.responses.C1ErrorResponse;

import text.ProgressRunnable;

import com.squareup.moshi.Moshi;

import java.io.IOException;

/**
 * Wraps a non-successful backend response, parsing the error body into status and error reasons.
 */
public class C1ConnectorWebServiceException extends RuntimeException {

    protected int responseCode;
    protected String message;
    protected C1ErrorReason[] errors;
    protected ApiResponseStatus status;

    /**
     * If the error body cannot be parsed, the exception is caught and status, errors, message and
     * code all stay at their defaults (null, null, null, 0). Without an error body (a successful
     * response whose status is an error) only message and code are kept.
     */
    public C1ConnectorWebServiceException(String errorResponse, String message, int code) {
        if (errorResponse == null) {
            this.message = message;
            this.responseCode = code;
            return;
        }

        Moshi.Builder builder = new Moshi.Builder();
        Moshi moshi = builder.build();

        try {
            C1ErrorResponse response = moshi.adapter(C1ErrorResponse.class).fromJson(errorResponse);
            this.status = ApiResponseStatus.matchResponseStatus(response.getStatus());
            this.errors = response.getErrors();
            this.message = message;
            this.responseCode = code;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins every error reason's string form, each followed by a newline; returns an empty string
     * when no errors were parsed.
     */
    public String getErrorString() {
        String errorString = "";
        if (errors == null) {
            return errorString;
        }

        for (C1ErrorReason error : errors) {
            errorString = HtmlBuilder.withSuffix(ProgressRunnable.builder(errorString).append(error
                    .toString()).toString(), "\n");
        }

        return errorString;
    }

    public C1ErrorReason[] getErrors() {
        return errors;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public ApiResponseStatus getStatus() {
        return status;
    }
}
