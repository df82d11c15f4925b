/*
 * Wraps a request for one user's bookmarks as a function value. Invoking it with a callback passes
 * userId and that callback to owner's connector through getUserBookmarks, and the response arrives
 * through the callback instead of a return value.
 */
package app.profile

import com.prirovan.connector.sdk.datamodel.responses.C1GetBookmarksResponse
import com.prirovan.connector.sdk.remoting.WebServiceCallback

class BookmarksFetch (private val owner: C1UserRepository,
                      private val userId: String,
                      private val mode: Int): (WebServiceCallback<Array<C1GetBookmarksResponse>>) -> Unit {
    fun fetchBookmarks(callback: WebServiceCallback<Array<C1GetBookmarksResponse>>) {
        // mode is fixed at construction, and each branch issues the same getUserBookmarks call.
        when (mode) {
            0 -> owner.connector.getUserBookmarks(userId, callback)
            else -> {
                owner.connector.getUserBookmarks(userId, callback)
            }
        }
    }

    override fun invoke(callback: WebServiceCallback<Array<C1GetBookmarksResponse>>) {
        fetchBookmarks(callback)
    }
}
