/*
 * Routes a media session's transport callbacks to the playback service. Every override checks the
 * kind first, and only kind 1 casts a to PlaybackService and calls it. Play, pause, skip and stop
 * go straight to the matching service method.
 */
package android.support.v4.media.session;

import ch.nzz.vamp.audio.PlaybackService;

import com.google.android.exoplayer2.ExoPlayer;

/**
 * Callback of a media session; kind 1 belongs to the playback service's session and hands the
 * transport controls (and so the media buttons the session receives) to that service.
 */
public final class o_2 extends MediaSessionCompat.Callback {
    public final Object a;
    public final int b;

    public o_2(Object target, int kind) {
        this.a = target;
        this.b = kind;
    }

    @Override
    public final void onPlay() {
        // Any kind other than 1 ignores every transport call, this one included.
        if (b == 1) {
            ((PlaybackService) a).continuePlayback();
        }
    }

    @Override
    public final void onPause() {
        if (b == 1) {
            ((PlaybackService) a).pausePlayback();
        }
    }

    @Override
    public final void onSkipToNext() {
        if (b == 1) {
            ((PlaybackService) a).playNext(true);
        }
    }

    @Override
    public final void onSkipToPrevious() {
        if (b == 1) {
            ((PlaybackService) a).playPrevious();
        }
    }

    @Override
    public final void onStop() {
        if (b == 1) {
            ((PlaybackService) a).stopPlayback();
        }
    }

    @Override
    public final void onSeekTo(long position) {
        if (b == 1) {
            PlaybackService service = (PlaybackService) a;
            ExoPlayer player = service.getPlayer();
            // Without a player the seek is skipped, but updatePlaybackState runs either way.
            if (player != null) {
                player.seekTo(position);
            }
            service.updatePlaybackState();
        }
    }
}
