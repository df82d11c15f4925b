/*
 * Receives playback state pushed by PlaybackController after it connects its media controller.
 */
package playback;

import android.support.v4.media.session.PlaybackStateCompat;

public interface PlaybackListener {
    void onPlaybackStateChanged(PlaybackStateCompat playbackStateCompat);

    void onDisconnected();
}
