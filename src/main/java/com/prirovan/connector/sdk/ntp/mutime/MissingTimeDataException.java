/*
 * A checked exception, so every caller of MuTime.now must handle the case where no offset exists
 * yet.
 */
package com.prirovan.connector.sdk.ntp.mutime;

/**
 * Thrown when the synchronised time is asked for before any NTP sync has succeeded.
 */
public class MissingTimeDataException extends Exception {

    public MissingTimeDataException(String message) {
        super(message);
    }
}
