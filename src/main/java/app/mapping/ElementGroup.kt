/*
 * Iteration walks the private list in its order, nulls included.
 */
package app.mapping

/**
 * A group of elements, read in order.
 */
class ElementGroup(private val elements: List<Any?>) : Iterable<Any?> {
    override fun iterator(): Iterator<Any?> = elements.iterator()
}
