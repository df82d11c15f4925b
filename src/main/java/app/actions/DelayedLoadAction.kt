/*
 * Waits one second, then runs ApplicationInfoLoader on the main dispatcher, so appUpdateLive is
 * set from the main thread.
 */
package app.actions

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class DelayedLoadAction(
        private val viewModel: HomeViewModel
) {
    suspend operator fun invoke() {
        // If the calling coroutine is cancelled during this wait, the loader never runs.
        delay(1000)
        val coroutineScope = Dispatchers.Main
        withContext(coroutineScope) {
            ApplicationInfoLoader(viewModel).invoke()
        }
    }
}
