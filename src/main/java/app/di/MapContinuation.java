/*
 * Keeps ConversionUseCase.loadConversionElements's working state between suspensions: lists of
 * entries, keys and values, an Iterator, the current Map.Entry, an owner, the label step and the
 * last result. invokeSuspend stores the resumed value, sets label's sign bit and calls
 * loadConversionElements(null, this) again.
 */
package app.di;

import kotlin.coroutines.Continuation;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MapContinuation extends ContinuationImpl {
    public List entries;
    public Iterator iterator;
    public List keys;
    public Map.Entry entry;
    public ConversionUseCase owner;
    public Object result;
    public int label;
    public final ConversionUseCase repository;
    public List values;

    public MapContinuation(ConversionUseCase repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.loadConversionElements(null, this);
    }
}
