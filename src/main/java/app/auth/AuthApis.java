package app.auth;

import clients.EngineJob;
import clients.NavigateAction;

import app.work.model.MediaControllerWrapper;

/**
 * Each API gets its own EngineJob. The listener ids 0 and 1 tell the two APIs apart, and ProxyApis
 * uses 2.
 */
public abstract class AuthApis {
    public static final MediaControllerWrapper CREDENTIALS_API;
    public static final MediaControllerWrapper GOOGLE_SIGN_IN_API;
    public static final NavigateAction apiSpec;

    static {
        EngineJob engine = new EngineJob();
        EngineJob signIn = new EngineJob();
        ConsumeClickListener credentialsApi = new ConsumeClickListener(0);
        ConsumeClickListener googleSignInApi = new ConsumeClickListener(1);
        CREDENTIALS_API = new MediaControllerWrapper("Auth.CREDENTIALS_API", credentialsApi, engine);
        GOOGLE_SIGN_IN_API = new MediaControllerWrapper("Auth.GOOGLE_SIGN_IN_API", googleSignInApi, signIn);
        apiSpec = new NavigateAction(18);
    }
}
