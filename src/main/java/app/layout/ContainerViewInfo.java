/*
 * Parses the container's type first, then walks "items" in order, wrapping each item's "view" map
 * in a BoxedViewInfo and a ChildInfo; children keeps the items' order and getType returns the
 * parsed type.
 */
package app.layout;

import com.urbanairship.android.layout.property.ViewType;
import com.urbanairship.json.JsonException;

import java.util.ArrayList;
import java.util.List;

import json.JsonMap;
import json.JsonValue;

/**
 * The description of a container in an in-app layout: its type and the views of its "items", each read
 * from the item's required "view" field.
 */
public final class ContainerViewInfo extends ParentInfo {
    public final ViewTypeHolder info;
    public final List<ChildInfo> children = new ArrayList<>();

    public ContainerViewInfo(JsonMap json) throws JsonException {
        this.info = new ViewTypeHolder(json);
        JsonValue items = json.get("items");
        // An absent "items" key fails the whole parse; an empty list is accepted and leaves
        // children empty.
        if (items == null) {
            throw new JsonException("Missing required field: 'items'");
        }
        for (JsonValue item : items.optList()) {
            JsonValue view = item.optMap().get("view");
            // One item lacking "view" aborts construction, so no half-filled container is
            // returned.
            if (view == null) {
                throw new JsonException("Missing required field: 'view'");
            }
            this.children.add(new ChildInfo(new BoxedViewInfo(view.optMap())));
        }
    }

    @Override
    public List<ChildInfo> getChildren() {
        return this.children;
    }

    @Override
    public ViewType getType() {
        return this.info.type;
    }
}
