/*
 * Delegates all parsing to SingleViewInfo, which demands a "type" and a "view"; the wrapped view
 * is offered as the single child and the type comes straight from SingleViewInfo.
 */
package app.layout;

import com.urbanairship.android.layout.property.ViewType;
import com.urbanairship.json.JsonException;

import java.util.Collections;
import java.util.List;

import json.JsonMap;

/**
 * The description of a pager controller in an in-app layout: its own type and the one view it wraps.
 */
public final class PagerControllerInfo extends ParentInfo {
    public final SingleViewInfo info;
    public final List<ChildInfo> children;

    public PagerControllerInfo(JsonMap json) throws JsonException {
        this.info = new SingleViewInfo(json);
        // Fixed at construction; children always has size one and rejects changes.
        this.children = Collections.singletonList(new ChildInfo(this.info.view));
    }

    @Override
    public List<ChildInfo> getChildren() {
        return this.children;
    }

    @Override
    public ViewType getType() {
        return this.info.getType();
    }
}
