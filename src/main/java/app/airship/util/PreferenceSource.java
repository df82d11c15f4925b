/*
 * Wraps one private SharedPreferences file. Reads return the default when a key is missing, and
 * writes use apply, which saves in the background.
 */
package app.airship.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The push SDK's stored settings, kept in the app's shared preferences.
 */
public class PreferenceSource {
    private final SharedPreferences prefs;

    public PreferenceSource(Context context) {
        prefs = context.getSharedPreferences("app.airship.preferences", Context.MODE_PRIVATE);
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    /**
     * The value comes before the key here, the reverse of getInt.
     */
    public void putInt(int value, String key) {
        prefs.edit().putInt(key, value).apply();
    }
}
