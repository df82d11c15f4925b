/*
 * Combines a live permission check with an in-memory refusal flag: hasPermission asks the system
 * each time, the launcher's answer sets permissionDenied, and the should* checks combine both.
 * Below API 33 every check that needs runtimePermission is false, so none of them calls for asking
 * there. permissionLauncher stays null until setupPermissionLauncher runs.
 */
package app.notifications

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel

/**
 * The notification permission (Android 13 and later asks for it at run time): whether the app has
 * it, whether to ask, and the launcher that asks. A refusal is remembered while the app runs.
 */
class NotificationPermissionManager(private val context: Context) {

    /** Asks for the permission; set up by the activity in its onCreate. */
    var permissionLauncher: ActivityResultLauncher<String>? = null

    /** The user refused the permission when asked. */
    var permissionDenied = false

    /** The rationale dialog has been shown. */
    var rationaleShown = false

    /** The app should show its own permission screen: it may ask and has not been answered yet. */
    val shouldShowPermissionScreen: Boolean
        get() = runtimePermission() && !hasPermission(context) && !permissionDenied

    /** Registers the launcher with the activity; its answer is kept in [permissionDenied]. */
    fun setupPermissionLauncher(activity: AppCompatActivity, @Suppress("UNUSED_PARAMETER") viewModel: ViewModel) {
        // The platform rejects registration once the activity is STARTED. Each answer overwrites
        // permissionDenied, so a later grant clears an earlier refusal.
        permissionLauncher = activity.registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            permissionDenied = !granted
        }
    }

    /** Notifications may be posted: the permission is granted (13+) or notifications are on. */
    fun hasPermission(context: Context): Boolean =
        if (runtimePermission()) {
            // On API 33 and later only the runtime grant counts here, not the user's notification
            // switch in settings.
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) ==
                PackageManager.PERMISSION_GRANTED
        } else {
            // Below API 33 there is no runtime permission, so only the user's app-level
            // notification switch decides.
            NotificationManagerCompat.from(context).areNotificationsEnabled()
        }

    /** The permission can still be asked for: it exists, is not granted and was not refused. */
    fun shouldRequestPermission(activity: Activity): Boolean =
        runtimePermission() && !hasPermission(activity) && !permissionDenied

    /** The system advises explaining the permission before asking again. */
    fun shouldShowRationale(activity: Activity): Boolean =
        runtimePermission() &&
            ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.POST_NOTIFICATIONS)

    /**
     * Example: on API 33, not granted and not yet refused, shouldRequestPermission is true; after
     * a refusal it stays false until the process restarts or a later grant arrives.
     */
    private fun runtimePermission(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
}
