// Stand-in for facebook-core's AccessToken fields (com.facebook), under the name the shared runnable
// (app/tasks/RunnableAction) reads and makes.
package sdk;

import com.facebook.AccessTokenSource;

import java.util.Date;
import java.util.Set;

public final class AccessToken {
    public final String token;
    public final String graphDomain;
    public final String appId;
    public final Set permissions;
    public final Set declinedPermissions;
    public final Set expiredPermissions;
    public final AccessTokenSource source;
    public final Date expires;
    public final Date lastRefresh;
    public final Date dataAccessExpiration;
    public final String userId;

    public AccessToken(String token, String graphDomain, String appId, Set permissions, Set declinedPermissions,
            Set expiredPermissions, AccessTokenSource source, Date expires, Date lastRefresh, Date dataAccessExpiration, String userId) {
        // No checks here; facebook-core's AccessToken rejects an empty token, app id or user id
        // and copies the permission sets.
        this.token = token;
        this.graphDomain = graphDomain;
        this.appId = appId;
        this.permissions = permissions;
        this.declinedPermissions = declinedPermissions;
        this.expiredPermissions = expiredPermissions;
        this.source = source;
        this.expires = expires;
        this.lastRefresh = lastRefresh;
        this.dataAccessExpiration = dataAccessExpiration;
        this.userId = userId;
    }
}
