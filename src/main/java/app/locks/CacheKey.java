/*
 * Cache key that pairs a lookup key with a factory. Only the key decides equality and hashing, so
 * two CacheKeys with equal keys but different factories are interchangeable in hashed collections.
 */
package app.locks;

import androidx.lifecycle.j1_2;

import kotlin.jvm.functions.Function0;

public final class CacheKey {
    public final Function0 factory;
    public final Object key;

    public CacheKey(Object obj, j1_2 factory) {
        this.key = obj;
        this.factory = factory;
    }

    // Only the key takes part in equality; the factory is ignored.
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            Class<?> cls = obj.getClass();
            if (CacheKey.class == cls) {
                CacheKey other = (CacheKey) obj;
                if (!this.key.equals(other.key)) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    public int hashCode() {
        // Consistent with equals, which also uses only the key; the key must be non-null here.
        return this.key.hashCode();
    }
}
