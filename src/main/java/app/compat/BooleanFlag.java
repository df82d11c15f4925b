/*
 * Wrapper around a single boolean. The second constructor takes a flags argument but does not
 * store it.
 */
package app.compat;

public final class BooleanFlag {
    public final boolean enabled;

    public BooleanFlag(boolean enabled) {
        this.enabled = enabled;
    }

    public BooleanFlag(boolean enabled, int flags) {
        this.enabled = enabled;
    }
}
