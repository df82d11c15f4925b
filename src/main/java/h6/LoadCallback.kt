/*
 * Implementers get onStart with no arguments, so any state the reaction needs must be held by the
 * implementer.
 */
package h6

/** Told when a load starts. */
interface LoadCallback {
    fun onStart()
}
