/*
 * Adapts a LoginViewModel to VisibilityControl. Visible maps to View.VISIBLE or View.GONE, so a
 * hidden view takes no layout space, and enabled passes straight to setEnabled.
 */
package ui.control;

import android.view.View;

import app.flow.jobs.VisibilityControl;

public final class SimpleVisibilityWrapper implements VisibilityControl {

    @Override public void setVisible(boolean visible) {

        int visibility = visible ? View.VISIBLE : View.GONE;

        wrapped.setVisibility(visibility);
    }

    @Override public void setEnabled(boolean enabled) {
        wrapped.setEnabled(enabled);
    }

    public final LoginViewModel wrapped;

    public SimpleVisibilityWrapper(LoginViewModel wrapped) {
        this.wrapped = wrapped;
    }
}
