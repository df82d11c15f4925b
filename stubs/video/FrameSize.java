// Stand-in for ExoPlayer's VideoSize (com.google.android.exoplayer2.video), under the name the shared
// dispatcher (app/dispatch/Dispatcher) restores.
package video;

import player.Restorable;

public final class FrameSize implements Restorable {
    public final float pixelWidthHeightRatio;
    public final int width;
    public final int height;
    public final int unappliedRotationDegrees;

    public FrameSize(float pixelWidthHeightRatio, int width, int height, int unappliedRotationDegrees) {
        this.pixelWidthHeightRatio = pixelWidthHeightRatio;
        this.width = width;
        this.height = height;
        this.unappliedRotationDegrees = unappliedRotationDegrees;
    }

    /** The Bundle key of field: its number in base 36. */
    public static String keyFor(int field) {
        return Integer.toString(field, 36);
    }
}
