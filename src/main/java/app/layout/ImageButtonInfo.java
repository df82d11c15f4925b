/*
 * Only the view type is read: ViewTypeHolder demands a string "type" and throws JsonException when
 * it is absent, and getType hands back the parsed value.
 */
package app.layout;

import com.urbanairship.android.layout.property.ViewType;
import com.urbanairship.json.JsonException;

import app.airship.util.ViewDescriptor;
import json.JsonMap;

/**
 * The description of a image button in an in-app layout, read from its JSON.
 */
public final class ImageButtonInfo extends ViewDescriptor {
    public final ViewTypeHolder info;

    public ImageButtonInfo(JsonMap json) throws JsonException {
        this.info = new ViewTypeHolder(json);
    }

    @Override
    public ViewType getType() {
        return this.info.type;
    }
}
