// Stand-in for androidx.media's AudioAttributesImpl.Builder (restricted to the library) as the
// merged class android.support.v4.media.e_2 implements it.
package audioimpl;

import androidx.media.AudioAttributesImpl;

public interface AttributesBuilder {
    AudioAttributesImpl build();

    AttributesBuilder useDefaultUsage();
}
