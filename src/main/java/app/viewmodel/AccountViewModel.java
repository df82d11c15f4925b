package app.viewmodel;

import androidx.lifecycle.ViewModel;

import app.config.AppPreferencesManager;

import org.jetbrains.annotations.NotNull;

/**
 * Keeps the preferences manager it was given, exposed for callers; the chosen theme is read and
 * written through it.
 */
public final class AccountViewModel extends ViewModel {

    public final AppPreferencesManager preferencesManager;

    public AccountViewModel(@NotNull AppPreferencesManager appPreferencesManager) {
        this.preferencesManager = appPreferencesManager;
    }

    /** The theme chosen: 1 light, 2 dark, -1 as the system sets it. */
    public int getTheme() {
        return preferencesManager.getInt(-1, "theme");
    }

    public void setTheme(int theme) {
        preferencesManager.putInt(theme, "theme");
    }
}
