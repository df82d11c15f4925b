/*
 * Navigation directions that hold one string argument, title, which getArguments puts into a new
 * Bundle under "title"; the action id is fixed in the constructor. Equality compares titles
 * null-safely, hashCode uses the title's hash, and toString passes a prefix, the title and ')' to
 * StringBuilderHelper.
 */
package settings;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import ch.azmedien.az_live_baselland.R;

import kotlin.jvm.internal.Intrinsics;

import strings.StringBuilderHelper;

public final class UserSettingsDirections implements NavDirections {
    public final String title;
    public final int actionId;

    public UserSettingsDirections(String title) {
        this.title = title;
        this.actionId = R.id.action_settingsFragment_to_userSettingsFragment;
    }

    @Override
    public int getActionId() {
        return actionId;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Each call returns a fresh Bundle, so callers may change it freely.
        bundle.putString("title", title);
        return bundle;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UserSettingsDirections)) {
            return false;
        }

        UserSettingsDirections otherDirections = (UserSettingsDirections) other;
        if (!Intrinsics.areEqual(title, otherDirections.title)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // This requires a non-null title: a null one passes equals but throws NullPointerException
        // here.
        return title.hashCode();
    }

    @Override
    public String toString() {
        return StringBuilderHelper.appendStringAndChar(new StringBuilder("ActionSettingsFragmentToUserSettingsFragment(title="), title, ')');
    }
}
