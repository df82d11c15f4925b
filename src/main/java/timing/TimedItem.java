/*
 * Copies the followed item's secondary value once, at construction, and also keeps a reference to
 * that item.
 */
package timing;

/**
 * A measured item ordered by its own primary value, then by the secondary value of the item it
 * follows.
 */
public final class TimedItem extends MetricItem {
    private final MetricItem secondary;

    public TimedItem(long primary, MetricItem secondary) {
        // A null item throws NullPointerException here, before any field is set.
        super(primary, secondary.secondaryValue());
        this.secondary = secondary;
    }

    public MetricItem secondary() {
        return secondary;
    }
}
