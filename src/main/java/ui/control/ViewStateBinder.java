/*
 * Implements VisibilityTarget for a CheckableHost by casting it by kind before calling
 * setVisibility or setEnabled: 0 is PrimarySwitch, 1 is SecondarySwitch and any other value is
 * BaseNavAction. PrimarySwitch and SecondarySwitch create it with their own kind, so the cast
 * matches. False visibility maps to GONE rather than INVISIBLE.
 */
package ui.control;

import android.view.View;

import airship.ui.CheckableHost;
import app.flow.jobs.VisibilityTarget;

public final class ViewStateBinder implements VisibilityTarget {

    @Override public void setVisible(boolean visible) {
        switch (kind) {
            case 0:
                ((PrimarySwitch) view).setVisibility(visible ? View.VISIBLE : View.GONE);
                break;
            case 1:
                ((SecondarySwitch) view).setVisibility(visible ? View.VISIBLE : View.GONE);
                break;
            default:
                ((BaseNavAction) view).setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override public void setEnabled(boolean enabled) {
        switch (kind) {
            case 0:
                ((PrimarySwitch) view).setEnabled(enabled);
                break;
            case 1:
                ((SecondarySwitch) view).setEnabled(enabled);
                break;
            default:
                ((BaseNavAction) view).setEnabled(enabled);
        }
    }

    public final CheckableHost view;

    public final int kind;

    public ViewStateBinder(CheckableHost view, int kind) {
        this.kind = kind;
        this.view = view;
    }
}
