/*
 * Runnable that hides or shows the header toolbar or bottom bar of a VampWebView, or clears its
 * scroll lock, depending on the int code given at construction.
 */
package app.webview;

import android.view.View;

import ch.nzz.vamp.presentation.ui.webview.VampWebView;

public final class ViewVisibilityTask implements Runnable {
    public final int action;
    public final VampWebView webView;

    public ViewVisibilityTask(VampWebView vampWebView, int action) {
        this.action = action;
        this.webView = vampWebView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int b = this.action;
        VampWebView webView = this.webView;
        // Codes: 0 hides the header, 1 shows it, 2 hides the bottom bar, 3 shows it, and any other
        // value sets scrollLocked to false. A missing view makes codes 0 to 3 do nothing.
        switch (b) {
            case 0:
                View view = webView.headerToolbar;
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
                return;
            case 1:
                View view2 = webView.headerToolbar;
                if (view2 != null) {
                    view2.setVisibility(View.VISIBLE);
                }
                return;
            case 2:
                View view3 = webView.bottomBar;
                if (view3 != null) {
                    view3.setVisibility(View.GONE);
                }
                return;
            case 3:
                View view4 = webView.bottomBar;
                if (view4 != null) {
                    view4.setVisibility(View.VISIBLE);
                }
                return;
            default:
                webView.scrollLocked = false;
                return;
        }
    }
}
