/*
 * Turns a login event into LoginCredentials and runs PerformLoginCoroutine with them inside this
 * suspend call, passing on the view model, ticket and stay-logged-in flag unchanged.
 */
package app.login

import kotlinx.coroutines.CoroutineScope

/**
 * The login that [LoginViewModel.startLogin] starts: signs in with the e-mail and password the
 * event carries (its name field holds the password), with the login ticket of a registration when
 * there is one.
 */
class LoginCoroutine(
    private val viewModel: LoginViewModel,
    private val loginTicket: String?,
    private val event: LoginTypeEvent,
    private val stayLoggedIn: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A null name becomes an empty password rather than failing.
        val credentials = LoginCredentials(event.email, event.name.orEmpty(), event.loginType)
        PerformLoginCoroutine(viewModel, loginTicket, credentials, stayLoggedIn)()
    }
}
