/*
 * An app callback that receives each alert message the SDK would show.
 */
package io.fenteno.ext

/**
 * Lets the app show the SDK's alerts itself instead of the default dialog.
 */
interface UIListener {
    fun onAlert(alert: PLYAlertMessage)
}
