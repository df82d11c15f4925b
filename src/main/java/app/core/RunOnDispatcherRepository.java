/*
 * Answers whether the device currently has internet access, and runs an ItemCollector block on the
 * IO dispatcher for a Boolean result.
 */
package app.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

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

    /** Whether the device has a network that reaches the internet (the active network's capability). */
    public final boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No ConnectivityManager service means no known connection, reported as false.
        if (manager == null) {
            return false;
        }
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        // Capabilities are null when there is no active network, so an offline device gets false
        // here.
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public final Object runInBackground(final Continuation<? super Boolean> continuation) {
        // Switches to Dispatchers.IO for the block and resumes the caller through the continuation
        // with its Boolean.
        return BuildersKt.withContext(Dispatchers.getIO(), new ItemCollector(null), continuation);
    }
}
