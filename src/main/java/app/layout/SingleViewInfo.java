/*
 * Shared by the single-child controller descriptions: reads the required "type" through
 * ViewTypeHolder and the required "view" map, which it wraps in a BoxedViewInfo.
 */
package app.layout;

import com.urbanairship.android.layout.property.ViewType;
import com.urbanairship.json.JsonException;

import app.airship.util.ViewDescriptor;
import json.JsonMap;
import json.JsonValue;

/**
 * A controller's own view type and the one view it wraps, read from the required "view" field.
 */
public final class SingleViewInfo {
    public final ViewTypeHolder base;
    public final ViewDescriptor view;

    public SingleViewInfo(JsonMap json) throws JsonException {
        // The type is read first, so JSON lacking both fields reports the missing 'type'.
        this.base = new ViewTypeHolder(json);
        JsonValue viewJson = json.get("view");
        if (viewJson == null) {
            throw new JsonException("Missing required field: 'view'");
        }
        this.view = new BoxedViewInfo(viewJson.optMap());
    }

    public ViewType getType() {
        return this.base.type;
    }
}
