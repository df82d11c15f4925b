/*
 * Fixes debugText to NAME, so toString and recursion errors of every instance show that one name.
 */
package app.locks;

import locking.ItemCollector;

/**
 * A selector that names itself by {@link #NAME}.
 */
public class OverlayClickListener extends RegionSelector {
    public static final String NAME = "OverlayClickListener";

    public OverlayClickListener(ItemCollector exceptionHandling) {
        super(NAME, exceptionHandling);
    }
}
