/*
 * Permission check that reports POST_NOTIFICATIONS as not granted before Android 13 and passes
 * every other case to ActivityApiHelper.checkPermission.
 */
package app.compat;

import android.app.Activity;
import android.text.TextUtils;

public abstract class PermissionHelper extends androidx.core.content.ContextCompat {
    public static final int permissionGranted;

    static {
        permissionGranted = 0;
    }

    public static boolean hasPermission(Activity activity, String permission) {
        // Before Android 13 this permission does not exist, so false is returned without a lookup.
        if (!androidx.core.os.BuildCompat.isAtLeastT() && TextUtils.equals("android.permission.POST_NOTIFICATIONS", permission)) {
            return false;
        }
        return ActivityApiHelper.checkPermission(activity, permission);
    }
}
