/*
 * Each mode carries a string value that getValue returns. initValue replaces the value on the
 * constant itself, so every use of that mode sees the change.
 */
package com.prirovan.connector.sdk.remoting;

/**
 * How the current session was made; the value is what the settings persist.
 */
public enum C1ConnectorSessionMode {

    UNDEFINED("undefined"),
    INTERNAL("internal"),
    EXTERNAL("external"),
    JWT("jwt"),
    GOOGLE_SIGN_IN("google_sign_in");

    private String value;

    C1ConnectorSessionMode(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public C1ConnectorSessionMode initValue(String value) {
        this.value = value;
        return this;
    }
}
