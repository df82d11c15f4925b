package app.flow.jobs;

/**
 * A part of an in-app layout whose view follows the model's visibility and enabled state.
 */
public interface LayoutComponent extends VisibilityControl {
}
