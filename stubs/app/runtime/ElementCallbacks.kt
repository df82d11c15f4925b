// Stands in for kotlinx-coroutines' internal handling of undelivered channel elements
// (callUndeliveredElementCatchingException, internal API): runs the element's handler and gives
// back what it threw, wrapped, instead of throwing it.
package app.runtime

object ElementCallbacks {
    /** Runs [handler] on [element]; its failure comes back added to [pending], or as a new error. */
    @JvmStatic
    fun callUndelivered(handler: (Any?) -> Any?, element: Any?, pending: Throwable?): Throwable? {
        try {
            handler(element)
        } catch (ex: Throwable) {
            if (pending != null && pending.cause !== ex) {
                pending.addSuppressed(ex)
            } else {
                return RuntimeException("Exception in undelivered element handler for $element", ex)
            }
        }
        return pending
    }
}
