/*
 * Error listener for MediaPlayer that always returns false, which tells the player the error was
 * not handled, so the player goes on to call its completion listener.
 */
package app.audio.player;

import android.media.MediaPlayer;

import ch.nzz.vamp.audio.PlaybackService;

public final class ErrorLogger implements MediaPlayer.OnErrorListener {
    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        int audioType = PlaybackService.DEFAULT_FLAGS;
        return false;
    }
}
