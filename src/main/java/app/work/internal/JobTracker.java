package app.work.internal;

/**
 * Told when a work timer of {@link WorkTimer} runs out.
 */
public interface JobTracker {
}
