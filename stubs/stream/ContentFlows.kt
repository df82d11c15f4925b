// Stand-in for Airship (com.urbanairship, not served): the flow of a scrolling layout view's scroll
// positions, under the package and name the app's files use.
package stream

import content.ContentSource
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

fun ContentSource.CountDownFlow(): Flow<Int> = callbackFlow {
    setScrollListener { trySend(it) }
    awaitClose { setScrollListener(null) }
}
