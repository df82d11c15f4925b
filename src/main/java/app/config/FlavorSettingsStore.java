package app.config;

import android.content.SharedPreferences;

import app.flavor.FlavorConfigurator;
import app.gson.GsonProvider;
import app.prefs.PreferencesStore;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

/**
 * Preference store that also holds the flavor configurator and Gson provider it was built with.
 * Both are kept as public final fields and both must be non-null.
 */
public final class FlavorSettingsStore extends PreferencesStore implements AppPreferencesManager {

    @NotNull
    public final FlavorConfigurator flavorConfigurator;

    @NotNull
    public final GsonProvider gsonProvider;

    /**
     * The superclass receives the preferences before the null checks run, so a null is only
     * reported after super returns.
     */
    public FlavorSettingsStore(@NotNull SharedPreferences sharedPreferences, @NotNull FlavorConfigurator flavorConfigurator, @NotNull GsonProvider gsonProvider) {
        super(sharedPreferences);
        Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
        Intrinsics.checkNotNullParameter(flavorConfigurator, "flavorConfigurator");
        Intrinsics.checkNotNullParameter(gsonProvider, "gsonProvider");
        this.flavorConfigurator = flavorConfigurator;
        this.gsonProvider = gsonProvider;
    }
}
