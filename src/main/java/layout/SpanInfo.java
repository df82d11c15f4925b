/*
 * An immutable record holding only a span's index, fixed at construction.
 */
package layout;

/**
 * One span of a span layout, known by its index.
 */
public final class SpanInfo {
    public final int index;

    public SpanInfo(int index) {
        this.index = index;
    }
}
