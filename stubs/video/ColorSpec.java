// Stand-in for ExoPlayer's ColorInfo (com.google.android.exoplayer2.video), under the name the shared
// dispatcher (app/dispatch/Dispatcher, kind 18) restores.
package video;

import player.Restorable;

public final class ColorSpec implements Restorable {
    public final int colorSpace;
    public final int colorRange;
    public final int colorTransfer;
    public final byte[] hdrStaticInfo;

    public ColorSpec(int colorSpace, int colorRange, int colorTransfer, byte[] hdrStaticInfo) {
        this.colorSpace = colorSpace;
        this.colorRange = colorRange;
        this.colorTransfer = colorTransfer;
        this.hdrStaticInfo = hdrStaticInfo;
    }

    /** The Bundle key of field: its number in base 36. */
    public static String keyFor(int field) {
        return Integer.toString(field, 36);
    }
}
