// Stands in for an Airship interface (com.urbanairship, not served) under the name the shared
// adapter (app/dispatch/PayloadAdapter) implements: gives the shared state of a component.
package z7

interface SharedStateProvider {
    fun getSharedState(): Any?
}
