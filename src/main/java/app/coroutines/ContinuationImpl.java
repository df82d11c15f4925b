/*
 * A suspended coroutine step that keeps a coroutine context and caches the continuation made for
 * it by the context's interceptor. intercepted() looks up the interceptor once and stores its
 * wrapper, or this when the context has none, so later calls reuse the cached value.
 * releaseIntercepted() returns that wrapper to the same interceptor, then sets the field to a
 * completed sentinel, so it is meant to follow intercepted() for the same step. The context comes
 * from the constructor, or from the completion when only a completion is given.
 */
package app.coroutines;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.CoroutineContext.Element;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.internal.DispatchedContinuation;

public abstract class ContinuationImpl extends kotlin.coroutines.jvm.internal.BaseContinuationImpl {
    /**
     * May be null; getContext rejects a null value through Intrinsics.checkNotNull instead of
     * returning it.
     */
    private final CoroutineContext _context;
    /**
     * Null until intercepted() first runs; after releaseIntercepted() it holds the completed
     * sentinel.
     */
    private transient Continuation<Object> intercepted;

    public ContinuationImpl(Continuation completion, CoroutineContext context) {
        super(completion);
        this._context = context;
    }

    public ContinuationImpl(Continuation completion) {
        // The step inherits its completion's context; a null completion gives a null context,
        // which getContext then rejects.
        this(completion, completion != null ? completion.getContext() : null);
    }
    @Override
    public CoroutineContext getContext() {
        CoroutineContext context = this._context;
        Intrinsics.checkNotNull(context);
        return context;
    }
    public final Continuation<Object> intercepted() {
        Continuation intercepted = this.intercepted;
        // The lookup happens only on the first call; every later call returns the stored result.
        if (intercepted == null) {
            CoroutineContext context = this.getContext();
            Object i1 = ContinuationInterceptor.Key;
            ContinuationInterceptor interceptor = (ContinuationInterceptor)context.get(ContinuationInterceptor.Key);
            if (interceptor != null) {
                intercepted = interceptor.interceptContinuation(this);
            } else {
               intercepted = this;
            }

            this.intercepted = intercepted;
        }

        return intercepted;
    }

    @Override
    public void releaseIntercepted() {
        Continuation<Object> intercepted = this.intercepted;
        // Nothing is released when intercepted() never ran or when no interceptor wrapped this
        // step.
        if (intercepted != null && intercepted != this) {
            CoroutineContext context = this.getContext();
            Object i1 = ContinuationInterceptor.Key;
            Element element = context.get(ContinuationInterceptor.Key);
            // A stored wrapper implies an interceptor made it, so the context is required to still
            // contain one.
            Intrinsics.checkNotNull(element);
            ContinuationInterceptor interceptor = (ContinuationInterceptor)element;
            interceptor.releaseInterceptedContinuation(intercepted);
        }

        // Set even when nothing was released, marking the step as finished with its interception.
        this.intercepted = kotlin.coroutines.jvm.internal.CompletedContinuation.INSTANCE;
    }
}
