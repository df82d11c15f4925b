/*
 * One monitor object is published under two names: instance and lock refer to the same object, so
 * synchronizing on either one blocks the other.
 */
package compat;

/**
 * The process-wide lock that the context helpers synchronize on; reading it first makes sure the
 * helpers are set up before a colour or drawable is resolved.
 */
public final class GlobalConstants {
    public static final Object lock = new Object();

    public static final Object instance = lock;

    private GlobalConstants() {
    }
}
