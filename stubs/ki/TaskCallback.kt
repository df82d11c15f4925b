// Stands in for firebase-components insides (com.google.firebase.components: the function interface
// its lazy sets use, and Lazy), under the names the shared adapter (app/dispatch/PayloadAdapter)
// uses.
package ki

/** Turns a value into another. */
interface TaskCallback {
    fun apply(payload: Any?): Any?
}

/** A value that [provider] makes on first use and that is kept from then on. */
class Lazy(private val provider: () -> Any?) : () -> Any? {
    private var made = false
    private var value: Any? = null

    @Synchronized
    override fun invoke(): Any? {
        if (!made) {
            value = provider()
            made = true
        }
        return value
    }
}
