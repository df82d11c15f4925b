// Stands in for a library's queued delivery of a result list to its target (library code cut from
// the app), under the names the shared lambda class (androidx/lifecycle/j1_2, case 28) uses.
package dispatch

/** Receives a list of results, with the tag it was asked with. */
fun interface ResultTarget {
    fun onResult(items: List<*>, tag: Any?)
}

class PendingDelivery(@JvmField val target: ResultTarget, @JvmField val tag: Any?)
