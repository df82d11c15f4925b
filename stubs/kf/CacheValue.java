// Stands in for firebase-remoteconfig's ConfigContainer (not served): one fetched set of config
// values.
package kf;

import org.json.JSONObject;

public class CacheValue {
    /** The config values by key, as strings. */
    public final JSONObject configs;

    public CacheValue() {
        this(new JSONObject());
    }

    public CacheValue(JSONObject configs) {
        this.configs = configs;
    }
}
