/*
 * Holds the defaultCountry navigation argument for the country settings screen, read from a Bundle
 * by fromBundle; equality, hash code and string form depend only on that one string.
 */
package app.settings;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import strings.StringBuilderHelper;

import kotlin.jvm.internal.Intrinsics;

public final class CountrySettingsFragmentArgs implements NavArgs {
    public final String defaultCountry;

    public CountrySettingsFragmentArgs(String defaultCountry) {
        this.defaultCountry = defaultCountry;
    }

    public static final CountrySettingsFragmentArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Sets this class's class loader on the bundle before any value is read, so parcelled
        // values are loaded with the app's loader.
        bundle.setClassLoader(CountrySettingsFragmentArgs.class.getClassLoader());
        // The key must be present and hold a non-null string; a missing key and a null value each
        // throw IllegalArgumentException with its own message, as no default value exists.
        if (bundle.containsKey("defaultCountry")) {
            String string = bundle.getString("defaultCountry");
            if (string == null) {
                throw new IllegalArgumentException("Argument \"defaultCountry\" is marked as non-null but was passed a null value.");
            }
            return new CountrySettingsFragmentArgs(string);
        }
        throw new IllegalArgumentException("Required argument \"defaultCountry\" is missing and does not have an android:defaultValue");
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof CountrySettingsFragmentArgs)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.defaultCountry, ((CountrySettingsFragmentArgs)object).defaultCountry)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Calls hashCode on the field directly, which depends on the field being non-null, as it
        // always is when built by fromBundle.
        return this.defaultCountry.hashCode();
    }

    @Override
    public final String toString() {
        return StringBuilderHelper.appendStringAndChar(new StringBuilder("CountrySettingsFragmentArgs(defaultCountry="), this.defaultCountry, ')');
    }
}
