// Stands in for firebase-components' provider of a set of values (com.google.firebase.components,
// a lambda of its runtime), under the name the shared adapter (app/dispatch/PayloadAdapter) uses.
package qa

/** Id 24: the values that the providers in [items] give, as a set. */
class SetMapper(private val items: Collection<*>, private val id: Int) : () -> Any? {
    override fun invoke(): Any? {
        val values = HashSet<Any?>()
        for (item in items) {
            @Suppress("UNCHECKED_CAST")
            values.add(if (item is Function0<*>) item.invoke() else item)
        }
        return values
    }
}
