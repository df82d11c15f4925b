/*
 * Only bundles a selector and a map handed in by the caller; both fields are final, though the
 * map's contents can still change.
 */
package app.locks;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Caches values by key under a selector's lock; the map holds what was computed so far.
 */
public class ActivityProvider {
    public final OverlayClickListener selector;
    public final ConcurrentHashMap cache;

    public ActivityProvider(OverlayClickListener selector, ConcurrentHashMap cache) {
        this.selector = selector;
        this.cache = cache;
    }
}
