// Stands in for a library callback interface (library code cut from the app) under the name the
// shared adapter (app/dispatch/PayloadAdapter) implements.
package m

interface Listener {
    fun invoke(binding: Any?)
}
