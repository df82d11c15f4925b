/*
 * Holds the suspended state of BaumServiceImpl.fetchBaum: a PerformanceTrace owner, a label step
 * and the last result. On resume, invokeSuspend stores the value, sets label's sign bit and calls
 * fetchBaum(null, this) again.
 */
package app.di;

import analytics.perf.PerformanceTrace;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConfigContinuation extends ContinuationImpl {
    public PerformanceTrace owner;
    public int label;
    public final BaumServiceImpl repository;
    public Object result;

    public ConfigContinuation(BaumServiceImpl repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchBaum(null, this);
    }
}
