/*
 * Context extensions for device checks, activity lookup and opening PDFs, some with a
 * plain-function twin for Java callers. Device type is read from the UI mode first and a boolean
 * resource second, so a television counts as TV even when the tablet flag is set.
 */
package io.fenteno.common

import android.app.Activity
import android.app.UiModeManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import io.fenteno.R
import io.fenteno.ext.PLYLogger

/**
 * "TV" on a television, "TABLET" where the ply_isTablet resource is true, "PHONE" otherwise.
 */
fun Context.getDeviceType(): String {
    // as? yields null when the service is missing, and the check then falls through to the tablet
    // resource.
    val uiModeManager = getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager
    return when {
        uiModeManager?.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION -> "TV"
        // ply_isTablet is a resource, so its value follows whichever resource qualifiers match the
        // device.
        resources.getBoolean(R.bool.ply_isTablet) -> "TABLET"
        else -> "PHONE"
    }
}

@JvmName("deviceTypeOf")
fun getDeviceType(context: Context): String = context.getDeviceType()

/**
 * Goes through getDeviceType, so TV is recognised by UI mode only.
 */
fun Context.isTV(): Boolean = getDeviceType() == "TV"

@JvmName("isTVOf")
fun isTV(context: Context): Boolean = context.isTV()

/**
 * The activity this context belongs to, through any wrappers; null for an application context.
 */
fun Context.getActivity(): Activity? {
    var current: Context? = this
    // Activity is itself a ContextWrapper, so the check sits inside the loop; a base context that
    // is not a wrapper ends the walk.
    while (current is ContextWrapper) {
        if (current is Activity) return current
        current = current.baseContext
    }
    return null
}

fun Context.getScreenHeight(): Int = resources.displayMetrics.heightPixels

/**
 * Opens the PDF in a PDF viewer, or in any app that takes the link when there is none.
 */
fun Context.openPDFUrl(url: String) {
    val uri = Uri.parse(url)
    // NEW_TASK lets a context that is not an activity, such as the application, start the viewer.
    val pdfIntent = Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/pdf").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    try {
        startActivity(pdfIntent)
    } catch (e: ActivityNotFoundException) {
        try {
            // Without a MIME type, any app that handles the URI can take it.
            startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            // When nothing handles the link, the failure is logged, not thrown.
            PLYLogger.e("No application can open $url", e)
        }
    }
}

/**
 * A string of the SDK in the user's language.
 */
fun plyString(context: Context, id: Int): String = context.getString(id)
