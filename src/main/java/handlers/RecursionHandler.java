/*
 * Stateless function object shared through INSTANCE; it ignores its argument entirely.
 */
package handlers;

import java.util.Collections;

import kotlin.jvm.functions.Function1;

/**
 * What a lazy value yields when its computation re-enters itself: an empty list, whether or not
 * it is the first re-entry.
 */
public final class RecursionHandler implements Function1 {
    public static final RecursionHandler INSTANCE = new RecursionHandler();

    @Override
    public Object invoke(Object firstTime) {
        // Collections.emptyList is immutable, so callers cannot add to this fallback result.
        return Collections.emptyList();
    }
}
