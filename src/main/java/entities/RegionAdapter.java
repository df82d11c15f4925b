/*
 * Stateless helper. compareRegions gives a result signed like Integer.compare, so positions 2 and
 * 5 give a negative value. It gives null when either position is missing, and a null region throws
 * NullPointerException.
 */
package entities;

/**
 * The order of the region list.
 */
public final class RegionAdapter {
    private RegionAdapter() {
    }

    /**
     * Orders regions by position; null when either region has no position, so neither can be
     * placed before the other.
     */
    public static Integer compareRegions(RegionItem left, RegionItem right) {
        if (left.position == null || right.position == null) {
            return null;
        }
        return Integer.compare(left.position, right.position);
    }
}
