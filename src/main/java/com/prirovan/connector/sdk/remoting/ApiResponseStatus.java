/*
 * Turns the status string of an API response into one of two constants.
 */
package com.prirovan.connector.sdk.remoting;

public enum ApiResponseStatus {

    OK("ok"),
    ERROR("error");

    private String value;

    private ApiResponseStatus(String value) {
        this.value = value;
    }

    public static ApiResponseStatus matchResponseStatus(String retVal) {
        if (retVal != null) {
            switch (retVal) {
                case "ok":
                    return OK;
                case "error":
                    return ERROR;
                default:
                    break;
            }
        }
        // Null or any unrecognized string, such as "pending", falls back to OK, so only the exact
        // lowercase "error" yields ERROR.
        return OK;
    }
}
