/*
 * Turns the "type" string of a view's JSON into a ViewType once, at construction, and keeps it in
 * a public final field.
 */
package app.layout;

import com.urbanairship.android.layout.property.ViewType;
import com.urbanairship.json.JsonException;

import json.JsonMap;
import json.JsonValue;

/**
 * The view type of a layout view, read from the required "type" field of its JSON.
 */
public final class ViewTypeHolder {
    public final ViewType type;

    public ViewTypeHolder(JsonMap json) throws JsonException {
        JsonValue typeJson = json.get("type");
        // A missing key and a value whose getString() is null fail alike, with the same message.
        if (typeJson == null || typeJson.getString() == null) {
            throw new JsonException("Missing required field: 'type'");
        }
        this.type = ViewType.from(typeJson.getString());
    }
}
