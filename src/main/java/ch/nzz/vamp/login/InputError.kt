/*
 * Two kinds of invalid input: missing or blank, and too long.
 */
package ch.nzz.vamp.login

enum class InputError {
    NullOrBlank, TooLong
}
