/*
 * Stateless Tracker available as one shared instance.
 */
package app.segments;

public final class EveryoneSegment extends Tracker {
    public static final EveryoneSegment INSTANCE = new EveryoneSegment();
}
