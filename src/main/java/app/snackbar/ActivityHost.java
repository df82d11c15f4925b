package app.snackbar;

/**
 * The activity an article page reports its tracking and menu events to.
 */
public interface ActivityHost {
}
