/*
 * Holds a target object and a mode integer under the Callback interface, and declares no methods
 * of its own.
 */
package app.home.handlers;

import callbacks.Callback;

public final class TaggedCallback implements Callback {
    public final int mode;
    public final Object target;

    public TaggedCallback(Object obj, int i2) {
        this.mode = i2;
        this.target = obj;
    }
}
