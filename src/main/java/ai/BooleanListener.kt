/*
 * One-method callback; the flag is the whole result, with no error detail passed.
 */
package ai

/** Told whether a load succeeded. */
interface BooleanListener {
    fun onLoadState(z: Boolean)
}
