/*
 * A single no-argument method that returns a non-null Any.
 */
package xd

/** Creates a new object each time it is asked. */
interface ObjectFactory {
    fun create(): Any
}
