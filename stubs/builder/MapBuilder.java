// Stand-in for Airship (not served): its JsonMap.Builder (com.urbanairship.json), under the
// shortened name the app's in-app reporting events use. Only the members the app calls.
package builder;

import java.util.LinkedHashMap;
import java.util.Map;

import json.ConsumeClickListener;
import json.JsonMap;
import json.JsonValue;

/** Collects keys and values for a JsonMap; a null or JSON-null value removes the key. */
public final class MapBuilder {
    private final Map<String, JsonValue> map = new LinkedHashMap<>();

    public MapBuilder put(String key, String value) {
        if (value == null) {
            map.remove(key);
        } else {
            putValue(key, JsonValue.wrap(value));
        }
        return this;
    }

    public MapBuilder putValue(String key, ConsumeClickListener value) {
        JsonValue json = value == null ? null : value.toJsonValue();
        if (json == null || json.isNull()) {
            map.remove(key);
        } else {
            map.put(key, json);
        }
        return this;
    }

    public MapBuilder putInt(int value, String key) {
        return putValue(key, JsonValue.wrap(value));
    }

    public MapBuilder putBoolean(String key, boolean value) {
        return putValue(key, JsonValue.wrap(value));
    }

    /** Puts any value JsonValue can wrap; one it cannot wrap removes the key. */
    public MapBuilder putOptional(Object value, String key) {
        return putValue(key, JsonValue.wrapOpt(value));
    }

    public MapBuilder putAll(JsonMap other) {
        for (Map.Entry<String, JsonValue> entry : other.getMap().entrySet()) {
            putValue(entry.getKey(), entry.getValue());
        }
        return this;
    }

    public JsonMap build() {
        return new JsonMap(map);
    }
}
