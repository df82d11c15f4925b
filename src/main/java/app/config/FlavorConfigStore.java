/*
 * Keeps the app's Region in shared preferences as a Gson JSON string under the key "region",
 * reading and writing through the inherited PreferencesStore string helpers.
 */
package app.config;

import android.content.SharedPreferences;

import app.json.GsonProvider;
import ch.nzz.vamp.data.model.Region;
import flavor.FlavorConfigurator;
import app.prefs.PreferencesStore;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class FlavorConfigStore extends PreferencesStore implements ConfigStore {

    @NotNull
    public final FlavorConfigurator flavorConfigurator;

    @NotNull
    public final GsonProvider gsonProvider;

    @NotNull
    public final SharedPreferences preferences;

    public FlavorConfigStore(@NotNull SharedPreferences sharedPreferences, @NotNull FlavorConfigurator flavorConfigurator, @NotNull GsonProvider gsonProvider) {
        super(sharedPreferences);
        Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
        Intrinsics.checkNotNullParameter(flavorConfigurator, "flavorConfigurator");
        Intrinsics.checkNotNullParameter(gsonProvider, "gsonProvider");
        this.flavorConfigurator = flavorConfigurator;
        this.gsonProvider = gsonProvider;
        this.preferences = sharedPreferences;
    }

    @Override
    public Region getRegion() {
        // A missing key yields null without touching Gson; a stored string is parsed back into a
        // Region, and malformed JSON makes fromJson throw.
        String json = getString("region", null);
        return json == null ? null : gsonProvider.getGson().fromJson(json, Region.class);
    }

    @Override
    public void setRegion(Region region) {
        // A null region skips Gson and hands null to putString, the same value getRegion treats as
        // no region.
        putString("region", region == null ? null : gsonProvider.getGson().toJson(region));
    }
}
