/*
 * A single constant, Anonymous, carrying the string anonymous.
 */
package ch.nzz.vamp.objects

/**
 * Whether the C1 connector knows the user of a tracked page view as signed in.
 */
enum class UserStatus(val value: String) {
    Anonymous("anonymous"),
}
