// Stands in for Kotlin list helpers as the shortened library code calls them (kotlin.collections:
// listOf, throwIndexOverflow, optimizeReadOnlyList, listOfNotNull), under the names the shared
// lambda class (androidx/lifecycle/j1_2) uses.
package lists

object ListBuilders {
    @JvmStatic
    fun listOfOne(item: Any?): List<Any?> = listOf(item)

    @JvmStatic
    fun throwIndexOverflow() {
        throw ArithmeticException("Index overflow has happened.")
    }

    /** The same items in the smallest read-only list that holds them. */
    @JvmStatic
    fun compact(items: List<Any?>): List<Any?> = when (items.size) {
        0 -> emptyList()
        1 -> listOf(items[0])
        else -> items
    }

    @JvmStatic
    fun singletonOrEmpty(item: Any?): List<Any?> = listOfNotNull(item)
}
