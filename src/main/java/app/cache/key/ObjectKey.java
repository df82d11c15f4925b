/*
 * Wraps one non-null object as a Glide cache key: equality and hash code come from the wrapped
 * object, and the disk cache digest receives the bytes of its string form.
 */
package app.cache.key;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

import com.bumptech.glide.util.Preconditions;

public final class ObjectKey implements Key {
    public final Object object;

    public ObjectKey(Object obj) {
        // Rejecting null here lets equals, hashCode and the digest update call the object without
        // checks.
        Preconditions.checkNotNull(obj);
        this.object = obj;
    }

    @Override
    public final boolean equals(Object object) {
        if(object instanceof ObjectKey) {
            return this.object.equals(((ObjectKey)object).object);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.object.hashCode();
    }

    @Override  // com.bumptech.glide.load.Key
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(this.object.toString().getBytes(Key.CHARSET));
    }

    @Override
    public final String toString() {
        return "ObjectKey{object=" + this.object + '}';
    }
}
