/*
 * Declares both steps as suspending calls with an untyped result.
 */
package app.di

/**
 * The login and logout steps the web page's script side triggers, run as suspending calls.
 */
interface JsAction {
    suspend fun login(): Any?

    suspend fun logout(): Any?
}
