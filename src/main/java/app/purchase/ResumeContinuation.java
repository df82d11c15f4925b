/*
 * Keeps the state of a suspended ProfileRepository.loadProfile call. When resumed, it stores the
 * result and calls loadProfile again with itself, so the call continues from label.
 */
package app.purchase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class ResumeContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final ProfileRepository owner;

    public ResumeContinuation(ProfileRepository owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumed call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadProfile(null, this);
    }
}
