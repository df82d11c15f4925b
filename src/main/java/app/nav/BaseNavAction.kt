/*
 * A single-method equality rule; either argument may be null.
 */
package app.nav

/** Decides whether two values are the same. */
interface BaseNavAction {
    fun areEqual(x: ProfileProviderContinuation?, y: ProfileProviderContinuation?): Boolean
}
