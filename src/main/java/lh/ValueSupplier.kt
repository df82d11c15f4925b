/*
 * A single-method contract: each call to provide returns a non-null value of any type.
 */
package lh

/** Supplies a value made when asked. */
interface ValueSupplier {
    fun provide(): Any
}
