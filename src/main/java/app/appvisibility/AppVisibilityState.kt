/*
 * A single read-only flag; implementers decide when it changes.
 */
package app.appvisibility

/** Whether the app is in the foreground (one of its activities started). */
interface AppVisibilityState {
    val isVisible: Boolean
}
