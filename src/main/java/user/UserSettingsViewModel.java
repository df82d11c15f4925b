/*
 * Reads the user settings screen's title from a navigation Bundle; fromBundle checks that the key
 * exists and wraps its value.
 */
package user;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

/**
 * Navigation arguments of the user settings screen: the title it shows, the user's name. Written
 * under the key "title" by settings.UserSettingsDirections.
 */
public final class UserSettingsViewModel implements NavArgs {
    public final String title;

    public UserSettingsViewModel(String title) {
        this.title = title;
    }

    public static UserSettingsViewModel fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Set so that any Parcelable values in the bundle unmarshal with this class's loader.
        bundle.setClassLoader(UserSettingsViewModel.class.getClassLoader());
        // Only presence is checked: a bundle that maps "title" to null passes and yields a null
        // title.
        if (!bundle.containsKey("title")) {
            throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
        }
        return new UserSettingsViewModel(bundle.getString("title"));
    }
}
