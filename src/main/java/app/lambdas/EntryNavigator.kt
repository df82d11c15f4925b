/*
 * Keeps a shared cursor into the entry list across calls; each call sets the shared visited flag
 * and hands the navigator the entry with the slice it closes.
 */
package app.lambdas

import android.os.Bundle
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * Adds each visited entry to the back stack together with the entries of [entries] passed
 * since the previous call.
 */
class EntryNavigator(
    @JvmField val visitedFlag: Ref.BooleanRef,
    entries: ArrayList<BackStackEntry>,
    @JvmField val cursor: Ref.IntRef,
    @JvmField val navigator: Coordinator,
    @JvmField val args: Bundle?
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    @JvmField
    val entries: List<BackStackEntry> = entries

    override fun invoke(p1: Any?): Any? {
        val entry = p1 as BackStackEntry
        visitedFlag.element = true
        val entryIndex = entries.indexOf(entry)
        val traversedDestinations = if (entryIndex != -1) {
            val startIndex = cursor.element
            val rangeLimit = entryIndex + 1
            // For example, cursor 0 and an entry at index 2 pass entries 0 to 2 and move the
            // cursor to 3; an entry not in the list passes an empty slice and leaves the cursor
            // alone.
            val traversed = entries.subList(startIndex, rangeLimit)
            cursor.element = rangeLimit
            traversed
        } else {
            emptyList()
        }
        val targetDestination = entry.destination
        navigator.addEntryToBackStack(targetDestination, args, entry, traversedDestinations)
        return Unit
    }
}
