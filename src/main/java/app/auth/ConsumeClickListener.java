/*
 * Adds only an id to the Play services client builder and overrides nothing, so every instance
 * builds clients the same way whatever its id.
 */
package app.auth;

import com.google.android.gms.common.api.Api;

/**
 * Client builder of the sign-in APIs in AuthApis and ProxyApis; id tells the API apart (0 the
 * credentials API, 1 Google sign-in, 2 the proxy API). The clients themselves are Google Play
 * services' own, so building one is left to the library's default.
 */
public final class ConsumeClickListener extends Api.AbstractClientBuilder<Api.Client, Object> {
    public final int id;

    public ConsumeClickListener(int id) {
        this.id = id;
    }
}
