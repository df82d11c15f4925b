/*
 * A Comparator that uses the elements' natural order for every kind value, since kind 3 and the
 * default share one branch.
 */
package sorting;

import java.util.Comparator;

/**
 * Orders reports, told apart by kind. Kind 3 uses the reports' own order (they are Comparable).
 */
public final class ReportComparator implements Comparator {
    public final int kind;

    public ReportComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object left, Object right) {
        switch (kind) {
            case 3:
            default:
                // Both arguments must be mutually Comparable, or the cast or compareTo throws
                // ClassCastException.
                return ((Comparable) left).compareTo(right);
        }
    }
}
