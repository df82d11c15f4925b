/*
 * A static wrapper; the call needs API 23, where Activity gained
 * shouldShowRequestPermissionRationale.
 */
package app.compat;

import android.app.Activity;

/**
 * Permission calls of the activity API.
 */
public final class ActivityApiHelper {
    private ActivityApiHelper() {
    }

    /** Whether the activity should explain why it asks for the permission before asking again. */
    public static boolean checkPermission(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
