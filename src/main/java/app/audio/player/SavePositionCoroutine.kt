package app.audio.player

import ch.nzz.vamp.audio.PlaybackService
import exoplayer.ExoPlayerImpl

/**
 * When runInBackground() on networkMonitor returns false, saves the player position as
 * pendingSeekIndex, or 0 without a player, leaves the foreground, cancels the notification and
 * signals playEvents.
 */
internal suspend fun PlaybackService.savePositionCoroutine() {
    networkMonitor.value.runInBackground().apply {
        if (!this) {
            // store the current position
            pendingSeekIndex = player?.let { exoplayer ->
                (exoplayer as ExoPlayerImpl).currentPosition().toInt()
            } ?: 0

            stopForeground(false)
            cancelNotification()

            sessionManager.value.playEvents.tryEmit(Unit)
        }
    }
}
