/*
 * Holds a serial background executor over the given ExecutorService and a kind-0 main-thread
 * executor; execute hands each runnable to the serial one, which runs tasks one after another.
 */
package app.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;

import androidx.work.impl.utils.SerialExecutorImpl;

public final class MainThreadDispatcher {
    public final SerialExecutorImpl backgroundExecutor;
    public final ConfigurableExecutor mainExecutor;
    public final Handler mainHandler;

    public MainThreadDispatcher(ExecutorService executorService) {
        // Bound to the main looper, so anything the main executor posts runs on the UI thread.
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.mainExecutor = new ConfigurableExecutor(this, 0);
        this.backgroundExecutor = new SerialExecutorImpl(executorService);
    }

    public final void execute(Runnable runnable) {
        this.backgroundExecutor.execute(runnable);
    }
}
