/*
 * Immutable holder; the boxed Integer is what lets position be null.
 */
package entities;

/**
 * A region with its place in the region list; position is null while it has none.
 */
public final class RegionItem {
    public final Integer position;

    public RegionItem(Integer position) {
        this.position = position;
    }
}
