/*
 * Builds an alert dialog and marks the rationale as shown on the shared permission manager. Allow
 * launches the POST_NOTIFICATIONS request through the manager's launcher; if that launcher is
 * null, it only closes the dialog. Later has no listener, so it only closes the dialog.
 */
package ch.nzz.vamp.settings.notification

import android.Manifest
import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.notifications.NotificationPermissionManager
import ch.azmedien.az_live_baselland.R
import org.koin.android.ext.android.inject

/**
 * Explains why the app asks for the notification permission before it asks again; "allow" asks,
 * "later" closes the dialog.
 */
class NotificationPermissionRationaleDialog : DialogFragment() {

    private val notificationPermissionManager: NotificationPermissionManager by inject()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The flag is set while the dialog is built, before any answer, so it stays set whichever
        // button is pressed. It is set again whenever the dialog is recreated.
        notificationPermissionManager.rationaleShown = true
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.notification_permission_rationale_title)
            .setMessage(R.string.notification_permission_rationale_message)
            .setPositiveButton(R.string.notification_permission_rationale_allow) { _, _ ->
                notificationPermissionManager.permissionLauncher?.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
            .setNegativeButton(R.string.notification_permission_rationale_later, null)
            .create()
    }
}
