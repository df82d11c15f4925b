/*
 * Adapts a MunicipalityCloseEvent to VisibilityControl. Visibility maps true to VISIBLE and false
 * to GONE, and the enabled flag passes straight to the view's own setEnabled.
 */
package ui.control;

import app.flow.jobs.VisibilityControl;

public final class SimpleViewStateAdapter implements VisibilityControl {

    @Override public void setVisible(boolean visible) {

        int visibility = visible ? MunicipalityCloseEvent.VISIBLE : MunicipalityCloseEvent.GONE;

        target.setVisibility(visibility);
    }

    @Override public void setEnabled(boolean enabled) {

        target.setEnabled(enabled);
    }

    public final MunicipalityCloseEvent target;

    public SimpleViewStateAdapter(MunicipalityCloseEvent target) {
        this.target = target;
    }
}
