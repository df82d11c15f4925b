/*
 * Wraps a descriptor so it can appear in a parent's child list.
 */
package app.layout;

import app.airship.util.ViewDescriptor;

public final class ChildInfo extends BaseInfo {
    public ChildInfo(ViewDescriptor info) {
        super(info);
    }
}
