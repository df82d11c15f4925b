// Stand-in for Guava's MapMakerInternalMap insides (package-private, no public API), under the
// shortened name the app's merged helper (app/perf/SharedHelper) uses: the map.
package com.google.common.collect;

public class z1_2 {
}
