// Stand-in for Airship (com.urbanairship, not served): the SDK's retrying executor. b runs the
// operations; a step asking for a retry is run again after its backoff, which doubles each time up
// to MAX_BACKOFF_MILLIS.
package ni;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class RetryingExecutor {
    public static final long MAX_BACKOFF_MILLIS = 120000L;

    public final Handler a;
    public final Executor b;

    public RetryingExecutor(Handler handler, Executor executor) {
        a = handler;
        b = executor;
    }

    public RetryingExecutor(Executor executor) {
        this(new Handler(Looper.getMainLooper()), executor);
    }

    /** Runs the runnable on b once backoffMillis have passed. */
    public void schedule(Runnable runnable, long backoffMillis) {
        a.postDelayed(() -> b.execute(runnable), backoffMillis);
    }
}
