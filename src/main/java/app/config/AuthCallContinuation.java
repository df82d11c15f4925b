/*
 * Holds the suspended state of RemoteConfigLoader.loadConfig, with label, result and state kept
 * across suspension points. Each resume stores the incoming value in state, sets the sign bit of
 * label and re-enters loadConfig with this same object.
 */
package app.config;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AuthCallContinuation extends ContinuationImpl {
    public int label;
    public RemoteConfigLoader result;
    public Object state;
    public final RemoteConfigLoader loader;

    public AuthCallContinuation(RemoteConfigLoader remoteConfigLoader, Continuation continuation) {
        super(continuation);
        this.loader = remoteConfigLoader;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        this.state = obj;
        this.label |= Integer.MIN_VALUE;
        return this.loader.loadConfig(this);
    }
}
