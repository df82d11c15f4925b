/*
 * Holds one plain Object used only as a monitor; the private constructor keeps the class from
 * being instantiated.
 */
package app.content;

/**
 * Objects shared process-wide; SHARED is the lock the context helpers synchronize on.
 */
public final class GlobalConstants {
    public static final Object SHARED = new Object();

    private GlobalConstants() {
    }
}
