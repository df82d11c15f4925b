package app.flow.jobs;

/**
 * The view state listener a checkable model (switch or checkbox) holds.
 */
public interface VisibilityTarget extends VisibilityControl {
}
