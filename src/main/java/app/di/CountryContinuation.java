/*
 * Keeps BaumServiceImpl.loadNavigationTree's state between suspensions: an owner, a first value, a
 * country, a region, the label step and the last result. On resume, invokeSuspend records the
 * value, sets label's sign bit and calls loadNavigationTree(null, null, this).
 */
package app.di;

import ch.nzz.vamp.data.model.CountryModel;
import ch.nzz.vamp.data.model.Region;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CountryContinuation extends ContinuationImpl {
    public BaumServiceImpl owner;
    public Object result;
    public Object first;
    public int label;
    public final BaumServiceImpl repository;
    public CountryModel country;
    public Region region;

    public CountryContinuation(BaumServiceImpl repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.loadNavigationTree(null, null, this);
    }
}
