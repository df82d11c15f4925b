/*
 * Holds no state; subclasses supply getType, the only member that tells descriptors apart here.
 */
package app.airship.util;

import com.urbanairship.android.layout.property.ViewType;

/**
 * The parsed description of one view of an in-app layout; each kind reports its view type.
 */
public abstract class ViewDescriptor {
    public abstract ViewType getType();
}
