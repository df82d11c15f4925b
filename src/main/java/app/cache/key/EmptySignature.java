/*
 * A stateless Glide key, shared through one instance, that writes no bytes into the disk cache
 * digest and so adds nothing to a cache key.
 */
package app.cache.key;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public final class EmptySignature implements Key {
    public static final EmptySignature INSTANCE;

    static {
        INSTANCE = new EmptySignature();
    }

    @Override  // com.bumptech.glide.load.Key
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    @Override
    public final String toString() {
        return "EmptySignature";
    }
}
