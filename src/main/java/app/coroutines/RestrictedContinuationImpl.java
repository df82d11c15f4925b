package app.coroutines;

import continuations.Continuation;
import continuations.CoroutineContext;
import continuations.EmptyContext;

public abstract class RestrictedContinuationImpl extends ItemCollector {

    public RestrictedContinuationImpl(Continuation completion) {
        super(completion);
        // A null completion is allowed; any completion whose context is not the empty one is
        // rejected here.
        if (completion != null && completion.getContext() != EmptyContext.INSTANCE) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext");
        }
    }
    @Override
    public final CoroutineContext getContext() {
        // Always the empty context, matching the constructor's check.
        return EmptyContext.INSTANCE;
    }
}
