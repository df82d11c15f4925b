// Stand-in for facebook-core's pending token refresh (AccessTokenManager's batch callback, not public
// API), under the name the shared runnable (app/tasks/RunnableAction) reads.
package sdk;

import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Only holds values; the library's callback also saves the new token and clears the refresh flag.
 */
public final class PendingRefresh implements BatchCallback {
    public final AccessToken accessToken;
    public final RefreshResult refreshResult;
    public final AtomicBoolean permissionsCallSucceeded;
    public final Set permissions;
    public final Set declinedPermissions;
    public final Set expiredPermissions;
    public final TokenManager tokenManager;

    public PendingRefresh(AccessToken accessToken, RefreshResult refreshResult, AtomicBoolean permissionsCallSucceeded,
            Set permissions, Set declinedPermissions, Set expiredPermissions, TokenManager tokenManager) {
        this.accessToken = accessToken;
        this.refreshResult = refreshResult;
        this.permissionsCallSucceeded = permissionsCallSucceeded;
        this.permissions = permissions;
        this.declinedPermissions = declinedPermissions;
        this.expiredPermissions = expiredPermissions;
        this.tokenManager = tokenManager;
    }
}
