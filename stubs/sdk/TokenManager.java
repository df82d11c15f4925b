// Stand-in for facebook-core's AccessTokenManager (com.facebook, not public API), under the name the
// shared runnable (app/tasks/RunnableAction) uses.
package sdk;

import java.util.concurrent.atomic.AtomicBoolean;

import sdkutil.TokenCache;

public final class TokenManager {
    public static final TokenCache tokenCache = new TokenCache();
    public final AtomicBoolean refreshInProgress = new AtomicBoolean(false);

    /** Starts a refresh of the current token unless one is running or there is no token. */
    public void refreshCurrentAccessToken() {
        if (tokenCache.getStore().currentAccessToken == null) {
            return;
        }
        // Only sets the flag; the library also sends the refresh requests.
        refreshInProgress.compareAndSet(false, true);
    }
}
