/*
 * Reads just the required "type" field through ViewTypeHolder, failing with JsonException when it
 * is missing; the result is fixed at construction and returned by getType.
 */
package app.layout;

import com.urbanairship.android.layout.property.ViewType;
import com.urbanairship.json.JsonException;

import app.airship.util.ViewDescriptor;
import json.JsonMap;

/**
 * The description of a media view in an in-app layout, read from its JSON.
 */
public final class MediaViewInfo extends ViewDescriptor {
    public final ViewTypeHolder info;

    public MediaViewInfo(JsonMap json) throws JsonException {
        this.info = new ViewTypeHolder(json);
    }

    @Override
    public ViewType getType() {
        return this.info.type;
    }
}
