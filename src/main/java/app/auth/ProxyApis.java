/*
 * Builds the single proxy Api once at class load, pairing listener id 2 with a new client key of
 * its own.
 */
package app.auth;


import com.google.android.gms.common.api.Api;

public abstract class ProxyApis {
    public static final Api PROXY_API;

    static {
        Api.ClientKey client = new Api.ClientKey();
        ConsumeClickListener proxyOptions = new ConsumeClickListener(2);
        PROXY_API = new Api("Auth.PROXY_API", proxyOptions, client);
    }
}
