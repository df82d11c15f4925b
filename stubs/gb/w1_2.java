// Stands in for the Play services measurement library's internal flag list (not public API): the
// upload limits of a batch, each read with a(null) as its default value (no server overrides).
package gb;

public final class w1_2 {
    /** The most bytes of bundles in one upload batch. */
    public static final Flag i = new Flag("measurement.upload.max_batch_size", 65536);
    /** The most bundles in one upload batch. */
    public static final Flag j = new Flag("measurement.upload.max_bundles", 100);

    private w1_2() {
    }

    public static final class Flag {
        public final String name;
        private final Object defaultValue;

        public Flag(String name, Object defaultValue) {
            this.name = name;
            this.defaultValue = defaultValue;
        }

        /** The flag's value: the given override, or the default when there is none. */
        public Object a(Object override) {
            return override != null ? override : defaultValue;
        }
    }
}
