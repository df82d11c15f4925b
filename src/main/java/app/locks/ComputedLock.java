/*
 * Computation wrapper whose recursion result is the fixed Placeholders.VALUE captured at
 * construction.
 */
package app.locks;

import kotlin.jvm.functions.Function0;

import values.Placeholders;

public final class ComputedLock extends FlowListenerAdapter {
    public final Object emptyValue;

    public ComputedLock(RegionSelector regionSelector, Function0 function0) {
        super(regionSelector, function0);
        this.emptyValue = Placeholders.VALUE;
    }

    @Override
    public ComputeResult computeOnRecursion(boolean z) {
        // The argument is ignored, and every call returns the same value with a false flag.
        return new ComputeResult(this.emptyValue, false);
    }
}
