/*
 * Navigation directions that hold one string argument, defaultCountry, with the action id fixed in
 * the constructor and returned by getActionId. getArguments puts the string into a new Bundle
 * under "defaultCountry". equals compares the strings null-safely through Intrinsics.areEqual, and
 * hashCode uses the string's own hash.
 */
package settings;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import ch.azmedien.az_live_baselland.R;

import kotlin.jvm.internal.Intrinsics;

import strings.StringBuilderHelper;

public final class CountrySettingsDirections implements NavDirections {
    public final String defaultCountry;
    public final int actionId;

    public CountrySettingsDirections(String defaultCountry) {
        this.defaultCountry = defaultCountry;
        this.actionId = R.id.action_settingsFragment_to_countrySettingsFragment;
    }

    @Override
    public int getActionId() {
        return actionId;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putString("defaultCountry", defaultCountry);
        return bundle;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CountrySettingsDirections)) {
            return false;
        }

        CountrySettingsDirections otherDirections = (CountrySettingsDirections) other;
        if (!Intrinsics.areEqual(defaultCountry, otherDirections.defaultCountry)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Unlike equals, this dereferences defaultCountry, so a null argument throws
        // NullPointerException here. Equal strings give equal hashes, which keeps the equals
        // contract.
        return defaultCountry.hashCode();
    }

    @Override
    public String toString() {
        // The prefix, the country and ')' are handed to StringBuilderHelper.appendStringAndChar,
        // and its result is returned.
        return StringBuilderHelper.appendStringAndChar(new StringBuilder("ActionSettingsFragmentToCountrySettingsFragment(defaultCountry="),
                defaultCountry, ')');
    }
}
