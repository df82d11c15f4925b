// Stand-in for Airship (com.urbanairship, not served): an event handler of a layout view (the kind of
// view event it reacts to), with the members the code uses.
package com.urbanairship.android.layout.property;

public final class EventHandler {
    public enum Type {
        TAP,
        FORM_INPUT
    }

    public final Type type;

    public EventHandler(Type type) {
        this.type = type;
    }
}
