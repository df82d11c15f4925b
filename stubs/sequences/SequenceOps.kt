// Stands in for Kotlin sequence helpers as the shortened library code calls them (kotlin.sequences:
// FilteringSequence, map, toList), under the names the shared lambda class (androidx/lifecycle/j1_2)
// uses.
package sequences

/** The items of [source] for which [predicate] gives [sendWhen]. */
class FilteringSequence(private val source: Sequence<Any?>, private val sendWhen: Boolean, private val predicate: (Any?) -> Boolean) : Sequence<Any?> {
    override fun iterator(): Iterator<Any?> = source.filter { predicate(it) == sendWhen }.iterator()
}

object SequenceOps {
    @JvmStatic
    fun map(source: Sequence<Any?>, transform: (Any?) -> Any?): Sequence<Any?> = source.map(transform)

    @JvmStatic
    fun toList(source: Sequence<Any?>): List<Any?> = source.toList()
}
