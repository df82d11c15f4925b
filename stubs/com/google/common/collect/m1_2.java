// Stand-in for Guava's MapMakerInternalMap insides (package-private, no public API), under the
// shortened name the app's merged helper (app/perf/SharedHelper) uses: the reference strength of keys and values.
package com.google.common.collect;

public enum m1_2 {
    STRONG,
    WEAK
}
