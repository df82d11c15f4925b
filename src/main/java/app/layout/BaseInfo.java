/*
 * Base for descriptors that wrap a ViewDescriptor and keep its view type.
 */
package app.layout;

import com.urbanairship.android.layout.property.ViewType;

import app.airship.util.ViewDescriptor;

public abstract class BaseInfo {
    public final ViewDescriptor info;
    public final ViewType type;

    public BaseInfo(ViewDescriptor info) {
        this.info = info;
        // The type is read once at construction, so the stored type never follows later changes to
        // info.
        this.type = info.getType();
    }
}
