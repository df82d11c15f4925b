/*
 * Declares one setter for each state, called with the new value.
 */
package app.flow.jobs;

/**
 * Receives a layout model's visibility and enabled state for the view that shows it.
 */
public interface VisibilityControl {
    void setVisible(boolean visible);

    void setEnabled(boolean enabled);
}
