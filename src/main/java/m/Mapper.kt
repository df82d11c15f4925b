/*
 * Single-method contract that maps any nullable value to another.
 */
package m

/** Maps one value to another. */
interface Mapper {
    fun apply(value: Any?): Any?
}
