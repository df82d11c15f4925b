package app.attributes;

import builders.WebViewBridge;

import json.JsonMap;
import json.JsonValue;

import serialization.ActivityProvider;

public final class CustomValue implements ActivityProvider {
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
            // Exact class check rather than instanceof. A null value makes equals and hashCode
            // throw.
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
        // Serializes as an object with the single key "custom" whose value is the wrapped JSON.
        WebViewBridge builder = JsonMap.newBuilder();
        builder.put("custom", this.value);
        return JsonValue.wrap(builder.build());
    }
}
