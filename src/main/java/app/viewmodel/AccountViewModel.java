package app.viewmodel;

import androidx.lifecycle.ViewModel;

import app.config.AppPreferencesManager;

import org.jetbrains.annotations.NotNull;

/**
 * Keeps only the preferences manager it was given, exposed for callers.
 */
public final class AccountViewModel extends ViewModel {

    public final AppPreferencesManager preferencesManager;

    public AccountViewModel(@NotNull AppPreferencesManager appPreferencesManager) {
        this.preferencesManager = appPreferencesManager;
    }
}
