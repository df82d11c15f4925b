// Stand-in for Guava's MapMakerInternalMap insides (package-private, no public API), under the
// shortened name the app's merged helper (app/perf/SharedHelper) uses: the segment of strong keys and strong values.
package com.google.common.collect;

public final class o1_2 extends i1_2 {
    public o1_2(z1_2 map, int initialCapacity) {
        super(map, initialCapacity);
    }
}
