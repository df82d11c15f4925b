// Stand-in for Airship (com.urbanairship, not served): an image of its layout engine, given by URL or
// as a bundled icon.
package com.urbanairship.android.layout.property;

public abstract class Image {
    public final Type type;

    protected Image(Type type) {
        this.type = type;
    }

    public enum Type {
        URL,
        ICON
    }
}
