/*
 * Background variants; the ordinal order sets which XML integer selects each one.
 */
package ch.nzz.vamp.views.customfont

enum class InputBackground {
    Regular,
    Tertiary
}
