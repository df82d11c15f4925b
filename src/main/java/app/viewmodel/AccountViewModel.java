package app.viewmodel;

import androidx.lifecycle.l1_2;

import app.config.AppPreferencesManager;

import org.jetbrains.annotations.NotNull;

/**
 * Keeps only the preferences manager it was given, exposed for callers.
 */
public final class AccountViewModel extends l1_2 {

    public final AppPreferencesManager preferencesManager;

    public AccountViewModel(@NotNull AppPreferencesManager appPreferencesManager) {
        this.preferencesManager = appPreferencesManager;
    }
}
