/*
 * Adapts MediaPlayer's completion callback to a Kotlin function: each time a player finishes
 * playback, the stored no-argument function is invoked and its return value is ignored.
 */
package app.audio.player;

import android.media.MediaPlayer;

import ch.nzz.vamp.audio.PlaybackService;

import kotlin.jvm.functions.Function0;

public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final Function0 onComplete;

    public CompletionListener(Function0 function0) {
        this.onComplete = function0;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        int i_initialValue = PlaybackService.DEFAULT_FLAGS;
        Function0 onComplete = this.onComplete;
        onComplete.invoke();
    }
}
