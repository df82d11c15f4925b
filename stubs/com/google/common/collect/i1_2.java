// Stand-in for Guava's MapMakerInternalMap insides (package-private, no public API), under the
// shortened name the app's merged helper (app/perf/SharedHelper) uses: one segment of the map.
package com.google.common.collect;

public class i1_2 {
    public final z1_2 map;
    public final int initialCapacity;

    public i1_2(z1_2 map, int initialCapacity) {
        this.map = map;
        this.initialCapacity = initialCapacity;
    }
}
