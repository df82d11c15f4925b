package app.login

import ch.nzz.vamp.login.LoginViewModel.LoginType

/**
 * The e-mail and password of a login, and how the user signed in; a social login has neither
 * e-mail nor password.
 */
data class LoginCredentials(
    val email: String,
    val password: String,
    val loginType: LoginType
)
