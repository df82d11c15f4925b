/*
 * Declares a single failure callback whose exception may be null.
 */
package app.errors

/** Told when a task fails, with the failure. */
interface ErrorListener {
    fun onFailure(t: Exception?)
}
