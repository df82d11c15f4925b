package app.core;

import app.coroutine.CoroutineDispatchers;

import kotlinx.coroutines.BuildersKt;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.Dispatchers;

import kotlin.jvm.internal.Intrinsics;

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
    public final Object runInBackground(final Continuation<? super Boolean> continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), new ItemCollector(null), continuation);
    }
}
