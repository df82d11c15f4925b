// Stand-in for facebook-core's AccessTokenManager.RefreshResult (com.facebook, not public API), under
// the name the shared runnable (app/tasks/RunnableAction) reads.
package sdk;

public final class RefreshResult {
    public String accessToken;
    public int expiresAt;
    public int expiresIn;
    public Object dataAccessExpirationTime;
    public String userId;
}
