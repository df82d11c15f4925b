// Stands in for a library callback interface (library code cut from the app) under the name the
// shared adapter (app/dispatch/PayloadAdapter) implements: resolves a label for a key.
package aa

interface LabelResolver {
    fun resolveLabel(arg: String?): String?
}
