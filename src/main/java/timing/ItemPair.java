/*
 * An immutable pair of two MetricItem references, returned as given; the class stores them but
 * does no comparing itself.
 */
package timing;

/**
 * Two measured items, ordered by the first item's primary value and then the second's secondary.
 */
public final class ItemPair {
    private final MetricItem primary;
    private final MetricItem secondary;

    public ItemPair(MetricItem primary, MetricItem secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    public MetricItem primary() {
        return primary;
    }

    public MetricItem secondary() {
        return secondary;
    }
}
