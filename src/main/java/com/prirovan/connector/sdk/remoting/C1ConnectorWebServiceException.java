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
     * Message and code are always kept. If the error body cannot be parsed, the exception is caught
     * and status and errors stay null; without an error body (a successful response whose status
     * is an error) they are not read.
     */
    public C1ConnectorWebServiceException(String errorResponse, String message, int code) {
        this.message = message;
        this.responseCode = code;
        if (errorResponse == null) {
            return;
        }

        Moshi.Builder builder = new Moshi.Builder();
        Moshi moshi = builder.build();

        try {
            C1ErrorResponse response = moshi.adapter(C1ErrorResponse.class).fromJson(errorResponse);
            this.status = ApiResponseStatus.matchResponseStatus(response.getStatus());
            this.errors = response.getErrors();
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
