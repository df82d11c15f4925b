/*
 * Static helpers only; the private constructor prevents instances.
 */
package app.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Small helpers over collections.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** The size of a collection, or the default for any other iterable. */
    public static int sizeOrDefault(Iterable items, int defaultSize) {
        // Only a Collection knows its size without iterating; a Set of 3 gives 3, and any other
        // Iterable gives defaultSize.
        return items instanceof Collection ? ((Collection) items).size() : defaultSize;
    }

    /** One read-only list holding all the given items in order. */
    public static List combine(List items) {
        // Copies first, so the result does not follow later changes to items.
        return Collections.unmodifiableList(new ArrayList(items));
    }
}
