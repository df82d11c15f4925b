/*
 * Holds one Boolean in LiveData, false from the start, which observers read through loadingStatus
 * as read-only. clearState assigns value directly, so it must run on the main thread.
 */
package ch.nzz.vamp.audio

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * State of the small player's queue: whether a playlist is still being loaded, during which the
 * small player stays hidden.
 */
class PlaybackQueueViewModel : ViewModel() {
    private val loading = MutableLiveData(false)

    fun loadingStatus(): LiveData<Boolean> = loading

    /** The queue has a playing or paused track, so nothing is loading any more. */
    fun clearState() {
        loading.value = false
    }
}
