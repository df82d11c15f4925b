// Stand-in for androidx.media's AudioAttributesImplApi21 constructor that wraps platform audio
// attributes (package-private in the library), for the merged class android.support.v4.media.e_2;
// it is the served class, filled through its public fields.
package audioimpl;

import android.media.AudioAttributes;

public final class AudioAttributesImplApi21 extends androidx.media.AudioAttributesImplApi21 {
    public AudioAttributesImplApi21(AudioAttributes attributes) {
        this.mAudioAttributes = attributes;
        this.mLegacyStreamType = -1;
    }
}
