// Stand-in for facebook-core's AccessTokenAppIdPair (com.facebook.appevents, not public API), under
// the name the shared runnable (app/tasks/RunnableAction) uses: the key events are queued under.
package appevents;

import java.util.Objects;

public final class AccessTokenAppId {
    public final String accessTokenString;
    public final String applicationId;

    public AccessTokenAppId(String accessTokenString, String applicationId) {
        this.accessTokenString = accessTokenString;
        this.applicationId = applicationId;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AccessTokenAppId && Objects.equals(((AccessTokenAppId) o).accessTokenString, accessTokenString)
                && Objects.equals(((AccessTokenAppId) o).applicationId, applicationId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(accessTokenString, applicationId);
    }
}
