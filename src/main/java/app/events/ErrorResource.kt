/*
 * Wraps one value with a handled flag.
 */
package app.events

/**
 * A value sent once through a LiveData: a result, an error or an event. The first consumer takes it;
 * later observers (after a configuration change) get null.
 */
open class ErrorResource<out T>(val content: T) {
    /**
     * The setter is private, so only getContentIfNotHandled flips the flag, and only once.
     */
    var hasBeenHandled: Boolean = false
        private set

    /**
     * content stays readable directly at any time; only this method applies the one-time rule.
     */
    fun getContentIfNotHandled(): T? =
        if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
}
