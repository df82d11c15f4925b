package app.auth;

import clients.EngineJob;

import app.work.model.MediaControllerWrapper;

/**
 * Uses listener id 2, which differs from the ids 0 and 1 in AuthApis.
 */
public abstract class ProxyApis {
    public static final MediaControllerWrapper PROXY_API;

    static {
        EngineJob client = new EngineJob();
        ConsumeClickListener proxyOptions = new ConsumeClickListener(2);
        PROXY_API = new MediaControllerWrapper("Auth.PROXY_API", proxyOptions, client);
    }
}
