/*
 * Saves the suspended state of loadUser, including a performance trace and a view model kept
 * across suspension. On resume, invokeSuspend stores the result, sets the sign bit of label and
 * calls loadUser again with itself.
 */
package app.actions;

import analytics.perf.PerformanceTrace;

public final class SessionContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public PerformanceTrace e2e;
    public HomeViewModel viewModel;
    public Object result;
    public int label;
    public final HomeViewModel outer;

    public SessionContinuation(HomeViewModel outer, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.outer.loadUser(this);
    }
}
