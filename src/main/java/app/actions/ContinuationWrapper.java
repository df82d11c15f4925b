/*
 * Stores the resume state for a suspended HomeViewModel.checkForUpdate call. invokeSuspend saves
 * the result, marks the label, and re-enters checkForUpdate with this object as its continuation.
 */
package app.actions;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationWrapper extends ContinuationImpl {
    public Object result;
    public final HomeViewModel viewModel;
    public int label;

    public ContinuationWrapper(HomeViewModel mainViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = mainViewModel;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Flag the label so the suspended call knows it is being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.checkForUpdate(null, this);
    }
}
