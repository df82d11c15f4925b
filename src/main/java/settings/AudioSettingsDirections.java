/*
 * Carries one boolean argument, currentAutoplay, for a navigation action. getActionId names the
 * action, and getArguments packs the flag into a fresh Bundle on each call. Two instances are
 * equal exactly when their flags match, and hashCode (1 for true, 0 for false) keeps to that rule.
 */
package settings;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import ch.azmedien.az_live_baselland.R;

import text.HtmlBuilder;

public final class AudioSettingsDirections implements NavDirections {
    public final boolean currentAutoplay;

    public AudioSettingsDirections(boolean currentAutoplay) {
        this.currentAutoplay = currentAutoplay;
    }

    @Override
    public final int getActionId() {
        return R.id.action_settingsFragment_to_audioSettingsFragment;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The key is the argument name the destination looks up. Each call builds a new Bundle, so
        // a caller may change the one it gets without affecting this object.
        bundle.putBoolean("currentAutoplay", this.currentAutoplay);
        return bundle;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof AudioSettingsDirections)) {
            return false;
        } else {
            AudioSettingsDirections audioSettingsDirections = (AudioSettingsDirections) other;
            return this.currentAutoplay == audioSettingsDirections.currentAutoplay;
        }
    }

    @Override
    public final int hashCode() {
        return this.currentAutoplay ? 1 : 0;
    }

    @Override
    public final String toString() {
        return HtmlBuilder.appendBooleanAndChar(new StringBuilder("ActionSettingsFragmentToAudioSettingsFragment(currentAutoplay="), this.currentAutoplay, ')');
    }
}
