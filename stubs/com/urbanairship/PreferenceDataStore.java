// Stand-in for Airship (com.urbanairship, not served): the SDK's key-value store, kept in the app's
// shared preferences.
package com.urbanairship;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceDataStore {
    private final SharedPreferences prefs;

    public PreferenceDataStore(Context context) {
        // The library keeps these values in its Room preferences database, not in shared
        // preferences.
        prefs = context.getSharedPreferences("com.urbanairship.preferences", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public void put(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    /** Stores a flag (the shortened name one caller uses). */
    public void b(String key, boolean value) {
        put(key, value);
    }

    /** Stores a flag (the shortened name another caller uses). */
    public void n(String key, boolean value) {
        put(key, value);
    }
}
