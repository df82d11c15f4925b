/*
 * Lets enums of interactions, such as theme choices, share one tracking string property.
 */
package ch.nzz.vamp.tracking

/** A settings interaction; [value] is the event action sent to tracking. */
interface Interaction {
    val value: String
}
