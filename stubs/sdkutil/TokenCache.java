// Stand-in for facebook-core's AccessTokenCache and the current-token holder (com.facebook, not
// public API), under the name the shared runnable (app/tasks/RunnableAction) uses.
package sdkutil;

import sdk.AccessToken;

public final class TokenCache {
    /** The current token and how it was last set. */
    public static final class Store {
        public AccessToken currentAccessToken;
        public boolean saved;

        /**
         * Only records save; the library also persists the token and broadcasts the change.
         */
        public void setCurrentAccessToken(AccessToken token, boolean save) {
            currentAccessToken = token;
            saved = save;
        }
    }

    private final Store store = new Store();

    public Store getStore() {
        return store;
    }
}
