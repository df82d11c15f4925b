// Stands in for firebase-remoteconfig's ConfigGetParameterHandler (not served): reads a value
// from the activated config, else from the defaults.
package com.google.firebase.remoteconfig.internal;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import kf.CacheHolder;
import kf.CacheValue;
import kf.e_2;

public final class ConfigGetParameterHandler {
    /** The activated config. */
    public final CacheHolder c;
    /** The default config. */
    public final CacheHolder d;
    /** Told of each key read from the activated config. */
    public final List<BiConsumer<String, CacheValue>> listeners = new ArrayList<>();

    public ConfigGetParameterHandler(CacheHolder activated, CacheHolder defaults) {
        this.c = activated;
        this.d = defaults;
    }

    /** The value of a key: activated first, then the default, else the empty static value. */
    public FirebaseRemoteConfigValueImpl e(String key) {
        String active = e_2.d(c, key);
        if (active != null) {
            a(e_2.b(c), key);
            return new FirebaseRemoteConfigValueImpl(active);
        }
        String fallback = e_2.d(d, key);
        if (fallback != null) {
            return new FirebaseRemoteConfigValueImpl(fallback);
        }
        return new FirebaseRemoteConfigValueImpl("");
    }

    /** Tells the listeners that a key was read from the given config. */
    public void a(CacheValue container, String key) {
        if (container == null) {
            return;
        }
        for (BiConsumer<String, CacheValue> listener : listeners) {
            // Listeners run on the calling thread here; the library hands each one to an executor.
            listener.accept(key, container);
        }
    }
}
