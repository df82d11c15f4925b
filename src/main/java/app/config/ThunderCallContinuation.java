/*
 * Holds the suspended state of RemoteConfigLoader.fetchAndActivate, with label, state, result and
 * the PerformanceTrace response kept across suspension points. Each resume stores the incoming
 * value in result, sets the sign bit of label and re-enters fetchAndActivate with this same
 * object.
 */
package app.config;

import analytics.perf.PerformanceTrace;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ThunderCallContinuation extends ContinuationImpl {
    public Object state;
    public PerformanceTrace response;
    public Object result;
    public int label;
    public final RemoteConfigLoader loader;

    public ThunderCallContinuation(RemoteConfigLoader remoteConfigLoader, Continuation continuation) {
        super(continuation);
        this.loader = remoteConfigLoader;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.loader.fetchAndActivate(this);
    }
}
