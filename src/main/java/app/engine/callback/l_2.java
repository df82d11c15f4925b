/*
 * Bundles the three inputs of one disk cache write as final fields.
 */
package app.engine.callback;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;

/**
 * Writes one value into the disk cache: the encoder (a) writes the data (b) to the cache's file
 * with the options (c).
 */
public final class l_2 {
    public final Object a;
    public final Object b;
    public final Object c;

    /**
     * The fields are typed as Object, so readers must cast them back to Encoder and Options.
     */
    public l_2(Encoder encoder, Object data, Options options) {
        this.a = encoder;
        this.b = data;
        this.c = options;
    }
}
