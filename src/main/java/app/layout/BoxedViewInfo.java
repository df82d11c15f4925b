/*
 * Parses a JSON map into a ViewTypeHolder and reports that holder's type as its own view type.
 */
package app.layout;

import com.urbanairship.android.layout.property.ViewType;
import com.urbanairship.json.JsonException;

import app.airship.util.ViewDescriptor;
import json.JsonMap;

public final class BoxedViewInfo extends ViewDescriptor {
    public final ViewTypeHolder info;

    public BoxedViewInfo(JsonMap json) throws JsonException {
        // Any JsonException raised while parsing propagates out of the constructor.
        this.info = new ViewTypeHolder(json);
    }

    @Override
    public ViewType getType() {
        return this.info.type;
    }
}
