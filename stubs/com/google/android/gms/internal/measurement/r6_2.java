// Stands in for an internal class of Google's measurement SDK (play-services-measurement,
// obfuscated, not public API): the holder of the SDK's flag set; b.a() gives the flag set.
package com.google.android.gms.internal.measurement;

public final class r6_2 {
    public static final r6_2 b = new r6_2();

    private final t6 flags = new t6();

    public Object a() {
        return flags;
    }
}
