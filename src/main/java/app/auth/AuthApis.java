package app.auth;

import clients.NavigateAction;

import com.google.android.gms.common.api.Api;

/**
 * Each API gets its own client key. The listener ids 0 and 1 tell the two APIs apart, and ProxyApis
 * uses 2.
 */
public abstract class AuthApis {
    public static final Api CREDENTIALS_API;
    public static final Api GOOGLE_SIGN_IN_API;
    public static final NavigateAction apiSpec;

    static {
        Api.ClientKey engine = new Api.ClientKey();
        Api.ClientKey signIn = new Api.ClientKey();
        ConsumeClickListener credentialsApi = new ConsumeClickListener(0);
        ConsumeClickListener googleSignInApi = new ConsumeClickListener(1);
        CREDENTIALS_API = new Api("Auth.CREDENTIALS_API", credentialsApi, engine);
        GOOGLE_SIGN_IN_API = new Api("Auth.GOOGLE_SIGN_IN_API", googleSignInApi, signIn);
        apiSpec = new NavigateAction(18);
    }
}
