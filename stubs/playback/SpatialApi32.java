// Stand-in for ExoPlayer's private AudioAttributes.Api32 helper, under the name the merged class
// android.support.v4.media.e_2 calls: sets the spatialization behavior on platform audio attributes.
package playback;

import android.media.AudioAttributes;

public final class SpatialApi32 {
    private SpatialApi32() {
    }

    public static void apply(AudioAttributes.Builder builder, int spatializationBehavior) {
        builder.setSpatializationBehavior(spatializationBehavior);
    }
}
