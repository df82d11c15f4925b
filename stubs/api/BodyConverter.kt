// Stands in for an internal interface of the HTTP client stack (not public API): turns a
// response value into the body it wraps.
package api

interface BodyConverter {
    fun unwrap(value: Any?): Any?
}
