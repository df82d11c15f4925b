package worker;

/**
 * Moves a running piece of work into the foreground.
 */
public interface ForegroundUpdater {
}
