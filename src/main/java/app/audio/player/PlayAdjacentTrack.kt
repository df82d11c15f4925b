package app.audio.player

import ch.nzz.vamp.audio.PlaybackService

/**
 * Returns a callback that plays the first track of the playlist
 * or the track after [currentIndex].
 */
fun PlayAdjacentTrack(
    service: PlaybackService,
    fromStart: Boolean,
    currentIndex: Int
): () -> Unit {
    return {
        (if (!fromStart) {
            // Next index is one past currentIndex; past the end, getOrNull returns null and
            // nothing is played.
            currentIndex + 1
        } else {
            0
        }).apply {
            service.playlist?.getOrNull(this)?.run {
                service.playTrack(this)
            }
        }
    }
}
