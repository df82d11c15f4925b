package app.di;

import analytics.perf.PerformanceTrace;
import ij.e_2;
import kj.d_2;

/**
 * Suspension state for fetchBaum; label and result carry progress across resumptions.
 */
public final class ConfigContinuation extends d_2 {
    public PerformanceTrace owner;
    public int label;
    public final BaumServiceImpl repository;
    public Object result;

    public ConfigContinuation(BaumServiceImpl repository, e_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells fetchBaum it is being resumed rather than called fresh.
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchBaum(null, this);
    }
}
