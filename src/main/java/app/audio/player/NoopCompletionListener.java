/*
 * Completion listener for MediaPlayer that takes no action when playback ends.
 */
package app.audio.player;

import android.media.MediaPlayer;

import ch.nzz.vamp.audio.PlaybackService;

public final class NoopCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        int defaultFlags = PlaybackService.DEFAULT_FLAGS;
    }
}
