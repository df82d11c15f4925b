/*
 * Restarts playback after an error by sending play_after_error to PlaybackService once
 * runInBackground returns true.
 */
package app.actions

import android.app.Application
import android.content.Intent
import androidx.lifecycle.viewModelScope
import ch.nzz.vamp.audio.PlaybackService
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RetryPlaybackCoroutine(
    private val viewModel: HomeViewModel
) {
    suspend fun execute() {
        if (viewModel.internetConnectionUtils.runInBackground()) {
            // unpause playback
            val appContext = viewModel.getApplication<Application>().applicationContext
            val intent = Intent(appContext, PlaybackService::class.java)
            intent.action = "play_after_error"
            try {
                // Start failures are caught and ignored, ending the retry.
                appContext.startService(intent)
            } catch (e: Exception) {
            }
        } else {
            // Otherwise waits 3000 ms and relaunches in viewModelScope, repeating until the check
            // passes or the scope is cancelled.
            delay(3000)
            viewModel.viewModelScope.launch {
                RetryPlaybackCoroutine(viewModel).execute()
            }
        }
    }
}
