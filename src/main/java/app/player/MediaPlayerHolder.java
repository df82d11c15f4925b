/*
 * Pairs a required context with a MediaPlayer slot.
 */
package app.player;

import android.content.Context;
import android.media.MediaPlayer;

import kotlin.jvm.internal.Intrinsics;

public final class MediaPlayerHolder {
    /**
     * Starts null; nothing here creates or releases the player.
     */
    public MediaPlayer player;
    public final Context context;

    public MediaPlayerHolder(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }
}
