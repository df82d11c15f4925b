/*
 * Holds ToggleBookmarkUseCase.toggleBookmark's state between suspensions: an owner, a key string,
 * the label step and the last result. invokeSuspend stores the value, sets label's sign bit and
 * calls toggleBookmark(null, this).
 */
package app.di;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StringContinuation extends ContinuationImpl {
    public ToggleBookmarkUseCase owner;
    public String key;
    public int label;
    public final ToggleBookmarkUseCase repository;
    public Object result;

    public StringContinuation(ToggleBookmarkUseCase repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.toggleBookmark(null, this);
    }
}
