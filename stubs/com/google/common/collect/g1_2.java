// Stand-in for Guava's MapMakerInternalMap insides (package-private, no public API), under the
// shortened name the app's merged helper (app/perf/SharedHelper) uses: the helper that makes segments and entries of one strength.
package com.google.common.collect;

public interface g1_2 {
    m1_2 m();

    m1_2 r();

    i1_2 g(z1_2 map, int initialCapacity);

    f1_2 h(i1_2 segment, f1_2 entry, f1_2 newNext);

    f1_2 t(i1_2 segment, Object key, int hash, f1_2 next);

    void y(i1_2 segment, f1_2 entry, Object value);
}
