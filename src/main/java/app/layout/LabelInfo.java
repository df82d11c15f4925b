/*
 * Keeps only the view type, which ViewTypeHolder parses from a required "type" field, throwing
 * JsonException otherwise; getType returns it unchanged.
 */
package app.layout;

import com.urbanairship.android.layout.property.ViewType;
import com.urbanairship.json.JsonException;

import app.airship.util.ViewDescriptor;
import json.JsonMap;

/**
 * The description of a label in an in-app layout, read from its JSON.
 */
public final class LabelInfo extends ViewDescriptor {
    public final ViewTypeHolder info;

    public LabelInfo(JsonMap json) throws JsonException {
        this.info = new ViewTypeHolder(json);
    }

    @Override
    public ViewType getType() {
        return this.info.type;
    }
}
