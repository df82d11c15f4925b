// Stands in for an internal class of Google's measurement SDK (play-services-measurement,
// obfuscated, not public API): the SDK's long-valued flags, each with its name and default.
package com.google.android.gms.internal.measurement;

public final class t6 {
    public static final Flag a = new Flag("measurement.upload.max_bundles", 100L);
    public static final Flag c = new Flag("measurement.upload.max_events_per_bundle", 1000L);
    public static final Flag j = new Flag("measurement.upload.max_batch_size", 65536L);
    public static final Flag o = new Flag("measurement.upload.interval", 3600000L);
    public static final Flag v = new Flag("measurement.upload.retry_time", 1800000L);

    public static final class Flag {
        private final String name;
        private final Long defaultValue;

        Flag(String name, Long defaultValue) {
            this.name = name;
            this.defaultValue = defaultValue;
        }

        /** The flag's value: a system property of the flag's name when set, else its default. */
        public Object b() {
            // Reads Java system properties, whereas the SDK reads its flags from its own
            // configuration store and not from them.
            return Long.getLong(name, defaultValue);
        }
    }
}
