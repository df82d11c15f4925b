/*
 * Descriptor type for views that expose a list of child descriptors.
 */
package app.layout;

import java.util.List;

import app.airship.util.ViewDescriptor;

public abstract class ParentInfo extends ViewDescriptor {
    public abstract List<ChildInfo> getChildren();
}
