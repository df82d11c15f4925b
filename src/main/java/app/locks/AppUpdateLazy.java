/*
 * Adds no behavior: the Computation becomes FlowListenerAdapter's computable, so locking and
 * caching all happen there.
 */
package app.locks;

import tasks.Computation;

/**
 * A lazy value whose computation is a {@link Computation}.
 */
public class AppUpdateLazy extends FlowListenerAdapter {
    public AppUpdateLazy(RegionSelector regionSelector, Computation computation) {
        super(regionSelector, computation);
    }
}
