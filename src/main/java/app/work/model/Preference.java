/*
 * Immutable key and value pair compared by both fields; value may be null and then adds 0 to the
 * hash, while hashCode dereferences key, so a null key makes hashCode throw.
 */
package app.work.model;

import kotlin.jvm.internal.Intrinsics;

public final class Preference {
    public final String key;
    public final Long value;

    public Preference(String key, Long value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof Preference) && Intrinsics.areEqual(this.key, ((Preference) obj).key) && Intrinsics.areEqual(this.value, ((Preference) obj).value);
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the key's hash plus the value's hash.
        int hashCode = this.key.hashCode() * 31;
        Long l10 = this.value;
        return hashCode + (l10 == null ? 0 : l10.hashCode());
    }

    @Override
    public final String toString() {
        return "Preference(key=" + this.key + ", value=" + this.value + ')';
    }
}
