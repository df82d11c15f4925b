/*
 * Extension on MediaPlayerSmallFragment that sets the small player card, its play and pause
 * buttons and its loading view from a playback state. Checks run in order: loading status hides
 * the card, a paused state shows the play button, then a player that is not ready hides the card
 * unless the background check allows it, and finally the remaining states are handled.
 */
package app.audio.player

import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import ch.nzz.vamp.audio.MediaPlayerSmallFragment
import mediaplayer.PlayerStateCheck

/**
 * Shows or hides the small player and its buttons for the given playback state.
 */
suspend fun MediaPlayerSmallFragment.SmallPlayerUpdate(state: PlaybackStateCompat?) {
    // Without a binding the view is gone and nothing is updated.
    val binding = binding ?: return
    val playerView = binding.card
    val playButton = binding.play
    val pauseButton = binding.pause
    val bufferingView = binding.loading
    // Hidden up front; only the buffering branch shows it again.
    bufferingView.visibility = View.GONE
    // A null loading status counts as not loading.
    if (queueViewModel.value.loadingStatus().value == true) {
        playerView.visibility = View.GONE
        return
    }

    // Handled before the readiness check, so a paused card shows even when the player is not
    // ready.
    if (state?.state == PlaybackStateCompat.STATE_PAUSED) {
        queueViewModel.value.clearState()
        pauseButton.visibility = View.GONE
        playButton.visibility = View.VISIBLE
        playerView.visibility = View.VISIBLE
        return
    }

    // Without a ready player, the background check decides whether the small player stays visible.
    val service = controller.playbackService
    // Any exception while reading the player or casting it to PlayerStateCheck counts as not
    // ready.
    val isReady = if (service != null) {
        try {
            val player = service.player
            player != null && (player as PlayerStateCheck).isReady()
        } catch (_: Exception) {
            false
        }
    } else {
        false
    }
    if (!isReady) {
        if (!secondaryLazy.value.runInBackground()) {
            playerView.visibility = View.GONE
            return
        }
    }

    // Other states, such as error, leave the card as it is.
    when (state?.state) {
        PlaybackStateCompat.STATE_PLAYING -> {
            queueViewModel.value.clearState()
            pauseButton.visibility = View.VISIBLE
            playButton.visibility = View.GONE
            playerView.visibility = View.VISIBLE
        }

        PlaybackStateCompat.STATE_BUFFERING -> {
            pauseButton.visibility = View.GONE
            playButton.visibility = View.GONE
            bufferingView.visibility = View.VISIBLE
            playerView.visibility = View.VISIBLE
        }

        PlaybackStateCompat.STATE_STOPPED, PlaybackStateCompat.STATE_NONE, null -> playerView.visibility = View.GONE
    }
}
