package app.core;

import app.coroutine.CoroutineDispatchers;

import app.profile.BuildersKt;

import continuations.Continuation;

import coroutines.Dispatchers;

import runtime.Intrinsics;

public final class RunOnDispatcherRepository {

    public final CoroutineDispatchers coroutineDispatchers;

    public RunOnDispatcherRepository(final CoroutineDispatchers coroutineDispatchers) {
        Intrinsics.checkNotNullParameter(coroutineDispatchers, "coroutineDispatchers");
        this.coroutineDispatchers = coroutineDispatchers;
    }

    /**
     * Switches to Dispatchers.IO rather than any dispatcher from coroutineDispatchers, so the
     * ItemCollector body always runs on the IO pool and the caller suspends until it finishes.
     */
    public final Object runInBackground(final Continuation continuation) {
        return BuildersKt.withContext(Dispatchers.IO, new ItemCollector(null), continuation);
    }
}
