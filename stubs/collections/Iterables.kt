// Stands in for Kotlin collection helpers as the shortened library code calls them (kotlin.collections:
// toList, joinToString/joinTo with their defaults, single, firstOrNull, plus, collectionSizeOrDefault,
// array copies and the empty list and set), under the names the shared lambda class
// (androidx/lifecycle/j1_2) uses.
package collections

object Iterables {
    @JvmStatic
    fun toList(items: Iterable<*>): List<Any?> = items.toList()

    /** Joins [items]; a null prefix or postfix is empty. [mask] marks the arguments left at their defaults. */
    @JvmStatic
    fun joinToString(items: Iterable<*>, separator: CharSequence, prefix: CharSequence?, postfix: CharSequence?, transform: (Any?) -> CharSequence, mask: Int): String =
        items.joinToString(separator, prefix ?: "", postfix ?: "", transform = transform)

    /**
     * mask is ignored here, as it is in joinToString above, so the arguments passed are always
     * used; Kotlin's own $default methods put the default in place of each argument whose bit in
     * mask is set.
     */
    @JvmStatic
    fun <A : Appendable> joinTo(items: Iterable<*>, buffer: A, separator: CharSequence, prefix: CharSequence, postfix: CharSequence, transform: (Any?) -> CharSequence, mask: Int): A =
        items.joinTo(buffer, separator, prefix, postfix, transform = transform)

    @JvmStatic
    fun single(items: List<*>): Any? = items.single()

    @JvmStatic
    fun firstOrNull(items: List<*>): Any? = items.firstOrNull()

    @JvmStatic
    fun plus(items: Collection<*>, other: Iterable<*>): List<Any?> = items + other
}

object Sizes {
    @JvmStatic
    fun sizeOrDefault(items: Iterable<*>, default: Int): Int = if (items is Collection<*>) items.size else default
}

object ArrayOps {
    @JvmStatic
    fun asSequence(items: Array<*>): Sequence<Any?> = items.asSequence()

    @JvmStatic
    fun copyOfRange(fromIndex: Int, toIndex: Int, items: Array<*>): Array<*> = items.copyOfRange(fromIndex, toIndex)
}

object EmptyListValue {
    @JvmField val INSTANCE: List<Any?> = emptyList()
}

object EmptySetValue {
    @JvmField val INSTANCE: Set<Any?> = emptySet()
}
