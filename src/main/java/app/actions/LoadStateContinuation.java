package app.actions;

/**
 * Continuation for HomeViewModel.loadAppConfig; it keeps the suspended state and result between
 * resumptions.
 */
public final class LoadStateContinuation extends kj.d_2 {
    public androidx.lifecycle.r0_2 state;
    public Object result;
    public int label;
    public final HomeViewModel outer;

    public LoadStateContinuation(HomeViewModel outer, ij.e_2 continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks the call as a resumption so loadAppConfig reuses this object
        // instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return HomeViewModel.loadAppConfig(this.outer, this);
    }
}
