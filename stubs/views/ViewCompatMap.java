// Stands in for the private static view-animator map of androidx.core's ViewCompat
// (sViewPropertyAnimatorMap), which no public API offers.
package views;

import java.util.WeakHashMap;

public final class ViewCompatMap {
    public static WeakHashMap viewMap;

    private ViewCompatMap() {
    }
}
