/*
 * Exposes the inherited PreferencesStore behaviour over the given SharedPreferences under the
 * PreferenceStore interface, adding only a null check on the argument.
 */
package app.config;

import android.content.SharedPreferences;

import app.prefs.PreferencesStore;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class SimplePreferenceStore extends PreferencesStore implements PreferenceStore {
    public SimplePreferenceStore(@NotNull SharedPreferences sharedPreferences) {
        super(sharedPreferences);
        Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
    }
}
