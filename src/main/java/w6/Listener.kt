/*
 * Two callbacks: onEvent takes a long and a string, onError a Throwable.
 */
package w6

/** Receives events, each with its time and name, and errors. */
interface Listener {
    fun onEvent(l: Long, s: String)

    fun onError(e1: Throwable)
}
