/*
 * An immutable pair of long values, fixed at construction and read through primaryValue and
 * secondaryValue; TimedItem fills them from another item.
 */
package timing;

/**
 * A measured item with a primary and a secondary time value.
 */
public class MetricItem {
    private final long primary;
    private final long secondary;

    public MetricItem(long primary, long secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    public long primaryValue() {
        return primary;
    }

    public long secondaryValue() {
        return secondary;
    }
}
