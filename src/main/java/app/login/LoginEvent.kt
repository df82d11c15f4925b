/*
 * Both steps are singleton objects, so they can be compared by reference like the other statuses.
 */
package app.login

/**
 * Steps of the login flow that the mail check reports on the status stream: the e-mail belongs to
 * an account (on to the password step), or it does not (on to the registration step).
 */
sealed class LoginEvent : LoginStep() {
    object EmailExists : LoginEvent()

    object Registration : LoginEvent()
}
