/*
 * The two reasons the registration form rejects a password; validateInputs tests for spaces first.
 */
package ch.nzz.vamp.login

enum class PasswordError {
    ContainsSpaces, TooShort;
}
