package airship.ui;

/**
 * The listener a checkable host hands the user's check requests to.
 */
public interface ProgressRunnable {
}
