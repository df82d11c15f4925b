/*
 * accept ignores its argument, giving callers a no-op to pass values into.
 */
package app.common

object Values {
    /** Takes a value that a caller holds on to but has no use for (for example a navigator's extras). */
    @JvmStatic
    fun accept(value: Any?) {
    }
}
