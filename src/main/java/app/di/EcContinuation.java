/*
 * Holds BaumServiceImpl.loadMunicipalities's state between suspensions: a PerformanceTrace owner,
 * a ConfigHelper ecClient, the label step and the last result. invokeSuspend stores the resumed
 * value, sets label's sign bit and calls loadMunicipalities(null, this).
 */
package app.di;

import analytics.perf.PerformanceTrace;
import app.network.config.ConfigHelper;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EcContinuation extends ContinuationImpl {
    public PerformanceTrace owner;
    public int label;
    public final BaumServiceImpl repository;
    public ConfigHelper ecClient;
    public Object result;

    public EcContinuation(BaumServiceImpl repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.loadMunicipalities(null, this);
    }
}
