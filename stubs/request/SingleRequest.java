// Stands in for Glide's SingleRequest insides that no public API offers: its state verifier, its
// request lock and onLoadFailed with a log level.
package request;

import android.util.Log;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.request.ResourceCallback;
import com.bumptech.glide.util.pool.StateVerifier;

public final class SingleRequest implements ResourceCallback {
    private static final String TAG = "Request";

    public final StateVerifier stateVerifier = StateVerifier.newInstance();
    public final Object lockField;
    private Resource<?> resource;
    private GlideException failure;

    public SingleRequest(Object requestLock) {
        this.lockField = requestLock;
    }

    @Override
    public void onResourceReady(Resource<?> resource, DataSource dataSource, boolean isLoadedFromAlternateCacheKey) {
        stateVerifier.throwIfRecycled();
        synchronized (lockField) {
            // Only stored; Glide's SingleRequest also hands the resource to its target and
            // listeners.
            this.resource = resource;
            this.failure = null;
        }
    }

    @Override
    public void onLoadFailed(GlideException e) {
        onLoadFailed(e, Log.WARN);
    }

    public void onLoadFailed(GlideException e, int maxLogLevel) {
        stateVerifier.throwIfRecycled();
        synchronized (lockField) {
            if (Log.isLoggable(TAG, maxLogLevel)) {
                Log.w(TAG, "Load failed", e);
            }
            // Only records the failure; Glide's SingleRequest also notifies listeners and the
            // target and marks itself failed.
            this.resource = null;
            this.failure = e;
        }
    }

    @Override
    public Object getLock() {
        stateVerifier.throwIfRecycled();
        return lockField;
    }
}
