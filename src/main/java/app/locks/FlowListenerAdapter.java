/*
 * State lives in one volatile field holding a sentinel, the result, or a Failure from a thrown
 * computation. invoke reads it without locking, then re-checks and changes it only under the
 * selector's lock; COMPUTING marks a running computation and RECURSION_WAS_DETECTED one that
 * re-entered. computeOnRecursion is the re-entry hook and by default defers to the selector's
 * createLock.
 */
package app.locks;

import kotlin.jvm.functions.Function0;

/**
 * A value computed once, under the selector's lock, on first use. A computation that re-enters
 * itself gets what {@link #computeOnRecursion} yields; a failed computation fails each later use.
 */
public class FlowListenerAdapter implements Function0 {
    private static final Object NOT_COMPUTED = new Object();
    private static final Object COMPUTING = new Object();
    private static final Object RECURSION_WAS_DETECTED = new Object();

    public final RegionSelector regionSelector;
    public final Function0 computable;
    private volatile Object value = NOT_COMPUTED;

    public FlowListenerAdapter(RegionSelector regionSelector, Function0 computable) {
        this.regionSelector = regionSelector;
        this.computable = computable;
    }

    @Override
    public Object invoke() {
        // Fast path: once a result is stored, calls return it or rethrow the stored failure
        // without taking the lock.
        Object current = value;
        if (isComputed(current)) {
            return unwrap(current);
        }
        regionSelector.lock.lock();
        try {
            // Re-read, since another thread may have finished the computation while this one
            // waited.
            current = value;
            if (isComputed(current)) {
                return unwrap(current);
            }
            // COMPUTING seen under the lock means the running computation called invoke again; the
            // state moves to RECURSION_WAS_DETECTED, and a fall-through starts a nested run.
            if (current == COMPUTING) {
                value = RECURSION_WAS_DETECTED;
                ComputeResult result = computeOnRecursion(true);
                if (!result.fallThrough) {
                    return result.value;
                }
            }
            if (current == RECURSION_WAS_DETECTED) {
                ComputeResult result = computeOnRecursion(false);
                if (!result.fallThrough) {
                    return result.value;
                }
            }
            value = COMPUTING;
            try {
                Object computed = computable.invoke();
                value = computed;
                return computed;
            } catch (Throwable th) {
                // Only a still-COMPUTING state becomes a Failure; after a re-entry the state stays
                // RECURSION_WAS_DETECTED.
                if (value == COMPUTING) {
                    value = new Failure(th);
                }
                throw regionSelector.exceptionHandling.handleException(th);
            }
        } finally {
            regionSelector.lock.unlock();
        }
    }

    /** firstTime is true on the first re-entry, false on later ones. */
    public ComputeResult computeOnRecursion(boolean firstTime) {
        return regionSelector.createLock(null, "in a lazy value");
    }

    /**
     * null counts as computed, so a null result is cached like any other.
     */
    private static boolean isComputed(Object value) {
        return value != NOT_COMPUTED && value != COMPUTING && value != RECURSION_WAS_DETECTED;
    }

    /**
     * Unchecked throwables are rethrown unchanged; a checked one is wrapped in RuntimeException.
     */
    private static Object unwrap(Object value) {
        if (value instanceof Failure) {
            Throwable th = ((Failure) value).throwable;
            if (th instanceof RuntimeException) {
                throw (RuntimeException) th;
            }
            if (th instanceof Error) {
                throw (Error) th;
            }
            throw new RuntimeException(th);
        }
        return value;
    }

    private static final class Failure {
        final Throwable throwable;

        Failure(Throwable throwable) {
            this.throwable = throwable;
        }
    }
}
