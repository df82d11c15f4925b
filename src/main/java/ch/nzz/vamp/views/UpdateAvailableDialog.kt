/*
 * Builds an alert telling the user that an update is available, with the app name from another
 * module's string resources inserted into the message. The dialog cannot be dismissed by back
 * presses or outside taps.
 */
package ch.nzz.vamp.views

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.actions.ClickDispatcher2
import ch.azmedien.az_live_baselland.R

class UpdateAvailableDialog : DialogFragment() {

    companion object {
        const val INITIAL_VALUE = 0
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        this.isCancelable = false

        val builder = AlertDialog.Builder(requireContext())

        builder.setTitle(R.string.update_available_title)

        val appNameRes = com.prirovan.connector.sdk.R.string.app_name
        val appName = getString(appNameRes)
        builder.setMessage(getString(R.string.update_available_message, appName))
        builder.setPositiveButton(R.string.update_available_positive_button) { _, _ ->
            // clicks are handled by the listener set in onResume
        }
        return builder.create()
    }

    /**
     * The dialog is already showing here, so its button exists. Giving the button its own listener
     * replaces the builder's handler, so a click no longer dismisses the dialog automatically; the
     * dispatcher receives this fragment and the code 23.
     */
    override fun onResume() {
        super.onResume()
        (dialog as? AlertDialog)?.getButton(AlertDialog.BUTTON_POSITIVE)?.setOnClickListener(ClickDispatcher2(this, 23))
    }
}
