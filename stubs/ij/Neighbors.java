// Stand-in for kotlin-reflect's DFS.Neighbors (kotlin.reflect.jvm.internal.impl.utils), under the
// shortened name and member name the app's merged helper (app/perf/SharedHelper) uses.
package ij;

public interface Neighbors {
    Iterable getSupertypes(Object node);
}
