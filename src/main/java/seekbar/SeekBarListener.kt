/*
 * Connects the big player's progress bar to the playback service. The fragment's userSeeking flag
 * stays raised while a drag lasts, and releasing the bar sends one seekTo start request that
 * carries the bar's final progress.
 */
package seekbar

import android.content.Intent
import android.widget.SeekBar
import app.audio.player.AudioPlayerBigFragment
import ch.nzz.vamp.audio.PlaybackService

/**
 * The big player's progress bar: while the user drags it the player's position does not move the
 * thumb; letting go seeks the playback service to the chosen position.
 */
class SeekBarListener(private val fragment: AudioPlayerBigFragment) : SeekBar.OnSeekBarChangeListener {

    /**
     * Left empty: progress changes, whether from a drag or from player updates, never seek here.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        fragment.userSeeking = true
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        fragment.userSeeking = false
        // The flag is cleared before this check, so the drag always ends; a missing context only
        // skips the seek.
        val context = fragment.getViewModel().context ?: return
        val intent = Intent(context, PlaybackService::class.java)
        intent.action = "seekTo"
        intent.putExtra("seekPosition", seekBar.progress)
        context.startService(intent)
    }
}
