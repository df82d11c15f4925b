/*
 * Each instance owns one lock and the ItemCollector that FlowListenerAdapter passes failed
 * computations to.
 */
package app.locks;

import java.util.concurrent.locks.ReentrantLock;

import locking.ItemCollector;

/**
 * Guards lazily computed values with one lock; debugText names it in errors.
 */
public class RegionSelector {
    public final String debugText;
    public final ItemCollector exceptionHandling;
    public final OverlayCancelListener lock;

    public RegionSelector(String debugText, ItemCollector exceptionHandling) {
        this.debugText = debugText;
        this.exceptionHandling = exceptionHandling;
        // Being reentrant, the lock lets a computation that re-enters on the same thread pass
        // lock() and reach FlowListenerAdapter's recursion check.
        this.lock = new JavaLockAdapter(new ReentrantLock());
    }

    /**
     * What a value whose computation re-enters itself yields: by default the re-entry is an
     * error.
     */
    public ComputeResult createLock(Object key, String debugText) {
        // Never returns normally: with a null key and debugText "in a lazy value" under an
        // OverlayClickListener, the message is "Recursion detected in a lazy value under
        // OverlayClickListener".
        throw new AssertionError("Recursion detected " + debugText
                + (key == null ? "" : "on input: " + key) + " under " + this.debugText);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "@" + Integer.toHexString(hashCode()) + " (" + debugText + ")";
    }
}
