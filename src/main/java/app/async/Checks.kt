/*
 * checkNotNull returns its argument unchanged, or throws a NullPointerException with no message
 * when given null.
 */
package app.async

/** Argument checks shared by the app's background services. */
object Checks {
    @JvmStatic
    fun <T> checkNotNull(value: T?): T = value ?: throw NullPointerException()
}
