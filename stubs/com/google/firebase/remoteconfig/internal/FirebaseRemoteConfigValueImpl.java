// Stands in for firebase-remoteconfig's FirebaseRemoteConfigValueImpl (not served): one config
// value.
package com.google.firebase.remoteconfig.internal;

public final class FirebaseRemoteConfigValueImpl {
    /**
     * Keeps no value source (remote, default or static), unlike the library's value.
     */
    private final String value;

    public FirebaseRemoteConfigValueImpl(String value) {
        this.value = value;
    }

    /** The value as a string. */
    public String d() {
        return value;
    }
}
