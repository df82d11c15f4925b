package work.tracking;

/**
 * Schedules work; a {@link DelayedWorkTracker} holds the one it delays work for.
 */
public interface Tracker {
}
