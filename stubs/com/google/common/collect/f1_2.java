// Stand-in for Guava's MapMakerInternalMap insides (package-private, no public API), under the
// shortened name the app's merged helper (app/perf/SharedHelper) uses: an entry of the map.
package com.google.common.collect;

public interface f1_2 {
}
