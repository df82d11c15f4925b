/*
 * A class with no state whose only member is an enum naming three login kinds.
 */
package ch.nzz.vamp.login

class LoginViewModel {
    enum class LoginType { Login, Register, Social }
}
