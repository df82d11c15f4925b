// Stands in for an Airship factory interface (com.urbanairship, not served) under the name the
// shared adapter (app/dispatch/PayloadAdapter) implements: makes a new object.
package lh

interface ObjectFactory {
    fun createNew(): Any?
}
