/*
 * A resumable frame for a ValueCollector's emit. When invokeSuspend runs, it stores the resumed
 * result and sets the top bit of label. It then calls emit again with a null value and this frame,
 * so that call can read both.
 */
package app.modal;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.flow.jobs.ValueCollector;
import kotlin.coroutines.Continuation;

public final class CollectContinuation extends ContinuationImpl {
    public int label;
    public final ValueCollector collector;
    public Object result;

    public CollectContinuation(ValueCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return collector.emit(null, this);
    }
}
