// Stand-in for ExoPlayer's private AudioAttributes.Api29 helper, under the name the merged class
// android.support.v4.media.e_2 calls: sets the allowed capture policy on platform audio attributes.
package playback;

import android.media.AudioAttributes;

public final class CapturePolicyApi29 {
    private CapturePolicyApi29() {
    }

    public static void apply(AudioAttributes.Builder builder, int allowedCapturePolicy) {
        builder.setAllowedCapturePolicy(allowedCapturePolicy);
    }
}
