/*
 * Saves JsAction.logout's state between suspensions: an owner, the label step and the last result.
 * On resume, invokeSuspend stores the value, sets label's sign bit and calls logout(this) again.
 */
package app.di;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LogoutContinuation extends ContinuationImpl {
    public JsAction owner;
    public int label;
    public final JsAction repository;
    public Object result;

    public LogoutContinuation(JsAction repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.logout(this);
    }
}
