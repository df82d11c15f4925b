/*
 * Binder that carries a PlaybackService reference, so any client holding this binder can reach the
 * service object directly.
 */
package app.audio.player;

import android.os.Binder;

import ch.nzz.vamp.audio.PlaybackService;

public final class LocalBinder extends Binder {
    public final PlaybackService service;

    public LocalBinder(PlaybackService playbackService) {
        this.service = playbackService;
    }
}
