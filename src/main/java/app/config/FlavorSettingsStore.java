/*
 * Stores a Region and a BaumDTO.Baum in shared preferences as Gson JSON strings, plus a long
 * timestamp kept beside the Baum. Region and Baum go through the inherited PreferencesStore string
 * helpers, while the timestamp is read and written directly on the SharedPreferences field.
 */
package app.config;

import android.content.SharedPreferences;

import app.json.GsonProvider;
import ch.nzz.vamp.data.model.Region;
import ch.nzz.vamp.data.network.dto.BaumDTO;
import flavor.FlavorConfigurator;
import app.prefs.PreferencesStore;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class FlavorSettingsStore extends PreferencesStore implements AppPreferencesManager {

    @NotNull
    public final FlavorConfigurator flavorConfigurator;

    @NotNull
    public final GsonProvider gsonProvider;

    @NotNull
    public final SharedPreferences preferences;

    public FlavorSettingsStore(@NotNull SharedPreferences sharedPreferences, @NotNull FlavorConfigurator flavorConfigurator, @NotNull GsonProvider gsonProvider) {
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
        // Returns null when nothing was saved; otherwise parses the JSON and throws if it is
        // malformed.
        String json = getString("region", null);
        return json == null ? null : gsonProvider.getGson().fromJson(json, Region.class);
    }

    @Override
    public void setRegion(Region region) {
        putString("region", region == null ? null : gsonProvider.getGson().toJson(region));
    }

    @Override
    public void saveBaum(@NotNull BaumDTO.Baum baum) {
        // The Baum and its timestamp are written by separate calls, so saving one does not update
        // the other.
        putString("baum", gsonProvider.getGson().toJson(baum));
    }

    @Override
    public BaumDTO.Baum loadBaum() {
        // Null means no Baum was ever saved under "baum".
        String json = getString("baum", null);
        return json == null ? null : gsonProvider.getGson().fromJson(json, BaumDTO.Baum.class);
    }

    @Override
    public void saveBaumTimestamp(long timestamp) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so there is no success result to check.
        preferences.edit().putLong("baum_timestamp", timestamp).apply();
    }

    @Override
    public long loadBaumTimestamp() {
        // Returns 0 when no timestamp was saved, which also holds before the first
        // saveBaumTimestamp.
        return preferences.getLong("baum_timestamp", 0L);
    }
}
