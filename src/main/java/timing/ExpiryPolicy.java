/*
 * Holds one duration, fixed at construction and exposed as a public final field.
 */
package timing;

/**
 * How long an id stays valid, in milliseconds, after the time it was given.
 */
public final class ExpiryPolicy {
    public final long duration;

    public ExpiryPolicy(long duration) {
        this.duration = duration;
    }
}
