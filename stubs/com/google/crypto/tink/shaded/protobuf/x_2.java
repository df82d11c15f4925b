// Stands in for the protected members of the protobuf builder that Tink shades
// (GeneratedMessageLite.Builder: the message being built and its copy-on-write step), which no
// public API offers. b is the message, d() makes it safe to change, a() gives it.
package com.google.crypto.tink.shaded.protobuf;

public abstract class x_2 {
    public Object b;
    private boolean built;

    protected x_2(Object message) {
        this.b = message;
    }

    /** Copies the message before the first change after it was given out. */
    public final void d() {
        if (built) {
            b = copy(b);
            built = false;
        }
    }

    /** Gives the message built so far. */
    public final Object a() {
        built = true;
        return b;
    }

    protected abstract Object copy(Object message);
}
