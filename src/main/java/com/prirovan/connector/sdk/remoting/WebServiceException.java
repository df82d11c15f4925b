/*
 * A checked exception whose public status field lets callers branch on the HTTP code, for example
 * 404 against 500. The second constructor also keeps the underlying cause.
 */
package com.prirovan.connector.sdk.remoting;

/**
 * A failed web service call, with the HTTP status the server answered (or 400 for a request that
 * failed on the client side).
 */
public class WebServiceException extends Exception {

    public final int status;

    public WebServiceException(int status, String message) {
        super(message);
        this.status = status;
    }

    public WebServiceException(int status, String message, Throwable cause) {
        super(message, cause);
        this.status = status;
    }
}
