/*
 * Saves the suspended state of loadConfig. On resume, invokeSuspend stores the result, sets the
 * sign bit of label while keeping its lower bits, and calls loadConfig again with this object.
 */
package app.actions;

public final class LoadStateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public androidx.lifecycle.MutableLiveData state;
    public Object result;
    public int label;
    public final HomeViewModel outer;

    public LoadStateContinuation(HomeViewModel outer, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.outer.loadConfig(this);
    }
}
