// Stands in for OkHttp's connection plan (okhttp3 internals, not public API) as the code reaches
// it: the address it connects to.
package tls;

import okhttp3.HttpUrl;

public final class ItemCollector {
    public final HttpUrl address;

    public ItemCollector(HttpUrl address) {
        this.address = address;
    }
}
