/*
 * Parses one JSON map into the container's view info, validation, accessibility and reporting
 * data, and exposes the wrapped view as its only child.
 */
package app.layout;

import com.urbanairship.android.layout.property.ViewType;
import com.urbanairship.android.layout.reporting.a_2;
import com.urbanairship.json.JsonException;

import kotlin.collections.CollectionsKt;
import json.JsonMap;
import parse.InfoParsers;

import java.util.List;

public final class ContainerInfo extends ParentInfo {
    public final List<ChildInfo> children;
    public final SingleViewInfo info;
    public final AccessibleInfo accessible;
    public final a_2 reporting;
    public final ValidatableInfo validatable;

    public ContainerInfo(JsonMap json) throws JsonException {
        // This must run first, because the child list below is built from info.view.
        this.info = new SingleViewInfo(json);
        this.validatable = InfoParsers.parseValidatable(json);
        this.accessible = InfoParsers.parseAccessible(json);
        this.reporting = a_2.a(json);
        // A one-element list holding the parsed inner view.
        this.children = CollectionsKt.listOf(new ChildInfo(this.info.view));
    }

    @Override
    public List<ChildInfo> getChildren() {
        return this.children;
    }

    @Override
    public ViewType getType() {
        // The type comes from the parsed SingleViewInfo.
        return this.info.getType();
    }
}
