// Stands in for the Piano Composer SDK's DelayBy (io.piano.android.composer.model; Piano is not
// served): how long a template waits before it shows, a count (b) of page views or seconds (a).
package io.piano.android.composer.model;

public final class DelayBy {
    public final DelayType a;
    public final int b;

    public DelayBy(DelayType a, int b) {
        this.a = a;
        this.b = b;
    }

    public enum DelayType {
        PAGE_VIEW,
        TIME
    }
}
