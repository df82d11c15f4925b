/*
 * Wraps one JSON value, takes equality and hash from it alone, and renders it as a JSON object
 * holding that value under the key "custom".
 */
package app.attributes;

import builder.MapBuilder;

import json.ConsumeClickListener;
import json.JsonMap;
import json.JsonValue;

public final class CustomValue implements ConsumeClickListener {
    public final JsonValue value;

    public CustomValue(JsonValue jsonValue) {
        this.value = jsonValue;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            Class<?> cls = obj.getClass();
            // Requires the exact same runtime class, so only another CustomValue with an equal
            // value matches.
            if (CustomValue.class == cls) {
                CustomValue other = (CustomValue) obj;
                return this.value.equals(other.value);
            }
        }
        return false;
    }

    public int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public JsonValue toJsonValue() {
        MapBuilder builder = JsonMap.newBuilder();
        // For example, a wrapped value of 5 is serialized as {"custom": 5}.
        builder.putValue("custom", this.value);
        return JsonValue.wrap(builder.build());
    }
}
