// Stands in for the insides of AndroidX Navigation's runtime newer than the navigation 2.3.0 the app
// builds with (its callers reach private parts of NavController and NavigatorState): NavController's back
// stack, the ids of the entries whose state was saved by destination id, and the two private
// steps that add an entry and pop one.
package app.lambdas

import android.os.Bundle

class Coordinator {
    @JvmField
    val backQueue = ArrayDeque<BackStackEntry>()

    /** Destination id to the id of the back stack entry whose state was saved for it. */
    @JvmField
    val backStackMap = LinkedHashMap<Int, String?>()

    /** Adds the restored entries and then [backStackEntry] on top (addEntryToBackStack). */
    fun addEntryToBackStack(node: Destination, finalArgs: Bundle?, backStackEntry: BackStackEntry, restoredEntries: List<BackStackEntry>) {
        backQueue.addAll(restoredEntries)
        backQueue.addLast(backStackEntry)
    }

    /** Pops the top entry, which must be [popUpTo]; with [saveState] its state goes first in [savedState]. */
    @Suppress("UNCHECKED_CAST")
    fun popEntry(popUpTo: BackStackEntry, saveState: Boolean, savedState: ArrayDeque<*>) {
        val entry = backQueue.last()
        check(entry == popUpTo) { "Attempted to pop ${popUpTo.destination.id}, which is not the top of the back stack (${entry.destination.id})" }
        backQueue.removeLast()
        if (saveState) {
            (savedState as ArrayDeque<Any?>).addFirst(EntryState(entry))
            backStackMap[entry.destination.id] = entry.id
        }
    }
}
