// Stand-in for Airship (com.urbanairship, not served): the page steps of a pager's state (next and
// previous page), under the name the app's files use.
package pager

import state.PagerState

object PagerActions {
    /** The next page; showing the last page completes the pager. */
    @JvmField
    val NEXT: (Any?) -> Any? = { current ->
        val state = current as PagerState
        val index = minOf(state.pageIndex + 1, state.pageIds.size - 1).coerceAtLeast(0)
        state.copy(pageIndex = index, completed = state.completed || index == state.pageIds.size - 1)
    }

    /** The previous page. */
    @JvmField
    val PREVIOUS: (Any?) -> Any? = { current ->
        val state = current as PagerState
        state.copy(pageIndex = maxOf(state.pageIndex - 1, 0))
    }
}
