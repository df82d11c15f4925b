// Stands in for Guava's ImmutableList insides that no public API offers: its private empty
// iterator (b) and the package-private asImmutableList(elements, length) (v).
package com.google.common.collect;

import org.jspecify.annotations.Nullable;

public final class p0_2 {
    public static final UnmodifiableListIterator<Object> b = ImmutableList.of().listIterator();

    private p0_2() {
    }

    /** The first length elements as an immutable list, without copying the array. */
    public static <E> ImmutableList<E> v(int length, @Nullable Object[] elements) {
        return ImmutableList.asImmutableList(elements, length);
    }
}
