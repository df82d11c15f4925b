/*
 * Describes the paywall's alerts as string resource ids that whoever shows the alert resolves into
 * text. Error alerts take their content from the PLYError when it carries a key, and fall back to
 * a generic string otherwise. Success alerts are singletons with fixed strings, while the
 * option-change alert is a class so it can carry a renewal date.
 */
package io.fenteno.ext

import io.fenteno.R
import io.fenteno.models.PLYError

/**
 * An alert the paywall shows: string resources for title, content and button, or a literal
 * content message that takes the place of the content string.
 */
sealed class PLYAlertMessage(
    val titleKey: Int,
    val contentKey: Int,
    val buttonKey: Int,
    val contentMessage: String? = null
) {
    /**
     * An error with a contentKey shows that string and no message. One without a key shows the
     * unknown-error string, with the error's message in contentMessage. A null error shows the
     * unknown-error string alone.
     */
    class InAppError(val plyError: PLYError?) : PLYAlertMessage(
        R.string.ply_modal_alert_in_app_error_title,
        plyError?.contentKey ?: R.string.ply_in_app_unknown_error,
        R.string.ply_modal_alert_in_app_error_button,
        if (plyError?.contentKey == null) plyError?.message else null
    )

    /**
     * Same rule as InAppError, falling back to the restore-errors string.
     */
    class InAppRestorationError(val plyError: PLYError?) : PLYAlertMessage(
        R.string.ply_modal_alert_in_app_restoration_error_title,
        plyError?.contentKey ?: R.string.ply_in_app_restore_status_errors,
        R.string.ply_modal_alert_in_app_error_button,
        if (plyError?.contentKey == null) plyError?.message else null
    )

    /**
     * The plan change takes effect at the next renewal date, when there is one.
     */
    class InAppOptionChangedSuccess(val renewalDate: String?) : PLYAlertMessage(
        R.string.ply_modal_alert_in_app_deferred_title,
        R.string.ply_modal_alert_in_app_deferred_content,
        R.string.ply_modal_alert_in_app_deferred_button
    )

    object InAppSuccess : PLYAlertMessage(
        R.string.ply_modal_alert_in_app_success_title,
        R.string.ply_modal_alert_in_app_success_content,
        R.string.ply_modal_alert_in_app_success_button
    )

    /**
     * Uses the same three strings as InAppSuccess; callers tell the two apart only by type.
     */
    object InAppSuccessUnauthentified : PLYAlertMessage(
        R.string.ply_modal_alert_in_app_success_title,
        R.string.ply_modal_alert_in_app_success_content,
        R.string.ply_modal_alert_in_app_success_button
    )

    /**
     * The button reuses the success alert's button string.
     */
    object InAppRestorationSuccess : PLYAlertMessage(
        R.string.ply_modal_alert_in_app_successfull_restore_message_title,
        R.string.ply_modal_alert_in_app_restore_status_success_content,
        R.string.ply_modal_alert_in_app_success_button
    )
}
