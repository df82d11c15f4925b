// Stands in for Guava's package-private ImmutableCollection.Builder.expandedCapacity: how far a
// builder's array grows.
package i2;

public final class CapacityCalculator {
    private CapacityCalculator() {
    }

    /** Grows by half plus one, or to the next power of two that holds minCapacity. */
    public static int expandedCapacity(int oldCapacity, int minCapacity) {
        if (minCapacity < 0) {
            throw new IllegalArgumentException("cannot store more than Integer.MAX_VALUE elements");
        }
        // Here a fitting capacity is kept; Guava's grows it by half plus one.
        if (minCapacity <= oldCapacity) {
            return oldCapacity;
        }
        int newCapacity = oldCapacity + (oldCapacity >> 1) + 1;
        if (newCapacity < minCapacity) {
            newCapacity = Integer.highestOneBit(minCapacity - 1) << 1;
        }
        if (newCapacity < 0) {
            newCapacity = Integer.MAX_VALUE;
        }
        return newCapacity;
    }
}
