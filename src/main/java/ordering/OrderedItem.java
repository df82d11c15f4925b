/*
 * An immutable pair of an Entry and a long. The Entry wraps a Detail that holds the value.
 * valueWith adds an offset to that value: for example, value 100 with offset -30 gives 70. Long
 * arithmetic wraps silently on overflow.
 */
package ordering;

/**
 * An entry with an offset: the pair orders by the entry's value moved by the offset, then by the
 * entry's own value.
 */
public final class OrderedItem {
    public final Entry primary;
    public final long secondary;

    public OrderedItem(Entry primary, long secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    public static final class Entry {
        public final Detail detail;

        public Entry(Detail detail) {
            this.detail = detail;
        }

        /** The entry's value moved by offset. */
        public long valueWith(long offset) {
            return detail.value + offset;
        }
    }

    public static final class Detail {
        public final long value;

        public Detail(long value) {
            this.value = value;
        }
    }
}
