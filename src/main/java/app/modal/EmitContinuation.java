/*
 * A continuation frame for ValueCollector.emit. On resume it keeps the result and sets label's
 * sign bit. It then re-enters emit with a null value and itself, leaving that state available
 * there.
 */
package app.modal;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.flow.jobs.ValueCollector;
import kotlin.coroutines.Continuation;

public final class EmitContinuation extends ContinuationImpl {
    public int label;
    public final ValueCollector collector;
    public Object result;

    public EmitContinuation(ValueCollector collector, Continuation continuation) {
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
