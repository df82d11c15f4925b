/*
 * Implements VisibilityControl for seven view types chosen by kind: 0 ActivityProvider, 1
 * BillingClientWrapper, 2 WebViewBridge, 3 RegionSelector, 4 JobTracker, 5 Coordinator and any
 * other value ToggleView. The view given at construction must be of the type its kind names, or
 * either method throws ClassCastException.
 */
package ui.control;

import android.view.View;

import app.flow.jobs.VisibilityControl;

public final class ViewVisibilityBinder implements VisibilityControl {

    @Override public void setVisible(boolean visible) {
        // Visible maps to View.VISIBLE and false to View.GONE, which removes the view from layout
        // rather than leaving an empty gap.
        switch (kind) {
            case 0:
                ((ActivityProvider) view).setVisibility(visible ? View.VISIBLE :  View.GONE);
                break;
            case 1:
                ((BillingClientWrapper) view).setVisibility(visible ? View.VISIBLE :  View.GONE);
                break;
            case 2:
                ((WebViewBridge) view).setVisibility(visible ? View.VISIBLE :  View.GONE);
                break;
            case 3:
                ((RegionSelector) view).setVisibility(visible ? View.VISIBLE :  View.GONE);
                break;
            case 4:
                ((JobTracker) view).setVisibility(visible ? View.VISIBLE :  View.GONE);
                break;
            case 5:
                ((Coordinator) view).setVisibility(visible ? View.VISIBLE :  View.GONE);
                break;
            default:
                ((ToggleView) view).setVisibility(visible ? View.VISIBLE :  View.GONE);
        }
    }

    @Override public void setEnabled(boolean enabled) {
        // Must use the same kind-to-type table as setVisible, because both cast the same stored
        // view.
        switch (kind) {
            case 0:
                ((ActivityProvider) view).setEnabled(enabled);
                break;
            case 1:
                ((BillingClientWrapper) view).setEnabled(enabled);
                break;
            case 2:
                ((WebViewBridge) view).setEnabled(enabled);
                break;
            case 3:
                ((RegionSelector) view).setEnabled(enabled);
                break;
            case 4:
                ((JobTracker) view).setEnabled(enabled);
                break;
            case 5:
                ((Coordinator) view).setEnabled(enabled);
                break;
            default:
                ((ToggleView) view).setEnabled(enabled);
        }
    }

    public final View view;

    public final int kind;

    public ViewVisibilityBinder(View view, int kind) {
        this.kind = kind;
        this.view = view;
    }
}
