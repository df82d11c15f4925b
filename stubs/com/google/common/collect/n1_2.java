// Stand-in for Guava's MapMakerInternalMap insides (package-private, no public API), under the
// shortened name the app's merged helper (app/perf/SharedHelper) uses: the entry of a strong key and a strong value: key a, hash b, next c, value d.
package com.google.common.collect;

public final class n1_2 implements f1_2 {
    public final Object a;
    public final int b;
    public final n1_2 c;
    public volatile Object d;

    public n1_2(Object key, int hash, n1_2 next) {
        this.a = key;
        this.b = hash;
        this.c = next;
    }
}
