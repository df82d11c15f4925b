/*
 * Forwards visibility and enabled changes to a view cast by kind: 0 means ScoreControlView and any
 * other value means JsAction. Visible maps to VISIBLE and hidden to GONE. The view must be of the
 * type its kind names, or the cast throws ClassCastException.
 */
package ui.control;

import android.view.View;

import app.flow.jobs.ScoreModelBase;

public final class ViewEnabledBinder implements ScoreModelBase {

    @Override public void setVisible(boolean visible) {
        switch (kind) {
            case 0:
                ((ScoreControlView) view).setVisibility(visible ? View.VISIBLE :  View.GONE);
                break;
            default:
                ((JsAction) view).setVisibility(visible ? View.VISIBLE :  View.GONE);
        }
    }

    @Override public void setEnabled(boolean enabled) {
        switch (kind) {
            case 0:
                ((ScoreControlView) view).setEnabled(enabled);
                break;
            default:
                ((JsAction) view).setEnabled(enabled);
        }
    }

    public final View view;

    public final int kind;

    public ViewEnabledBinder(View view, int kind) {
        this.kind = kind;
        this.view = view;
    }
}
