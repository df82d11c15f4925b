/*
 * Holds nullable lists of template ids for the sticky bar and the paywall.
 */
package ch.nzz.vamp.data.model

data class PianoTemplateIds(
    val stickyBar: List<String>?,
    val paywall: List<String>?,
)
