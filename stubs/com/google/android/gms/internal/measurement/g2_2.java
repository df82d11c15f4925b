// Stands in for an internal class of the Play services measurement library (obfuscated, not
// public API): one bundle of events waiting for upload, with its start time (t(), ms) and its
// serialized size (d(), bytes).
package com.google.android.gms.internal.measurement;

public final class g2_2 {
    private final long startTimeMillis;
    private final int size;

    public g2_2(long startTimeMillis, int size) {
        this.startTimeMillis = startTimeMillis;
        this.size = size;
    }

    public long t() {
        return startTimeMillis;
    }

    public int d() {
        return size;
    }
}
