/*
 * Keeps the looked-up names in one static map that preserves insertion order.
 */
package app.lambdas;

import java.util.LinkedHashMap;

/**
 * The navigator names read from each navigator class's @Navigator.Name, kept once looked up.
 */
public final class NavigatorProvider {
    /**
     * Raw-typed, so keys and values are plain Objects to callers.
     */
    public static final LinkedHashMap annotationNames = new LinkedHashMap();

    private NavigatorProvider() {
    }
}
