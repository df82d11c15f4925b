/*
 * Settings screens report each choice through track, one Interaction per call.
 */
package analytics

import ch.nzz.vamp.tracking.Interaction

/** Tracks a user's choice on a settings screen (for example the theme). */
interface Tracker {
    fun track(interaction: Interaction)
}
