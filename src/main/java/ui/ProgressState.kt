/*
 * A single read-only property, tag, whose value each implementer supplies.
 */
package ui

/**
 * A template shown in a dialog: the tag its dialog fragment is shown under.
 */
interface ProgressState {
    val tag: String
}
