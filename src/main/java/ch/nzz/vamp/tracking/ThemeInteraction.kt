/*
 * Each theme choice maps to a fixed lowercase action string for tracking.
 */
package ch.nzz.vamp.tracking

/** The theme picked on the theme settings screen. */
enum class ThemeInteraction(override val value: String) : Interaction {
    Dark("dark"),
    Light("light"),
    System("system"),
}
