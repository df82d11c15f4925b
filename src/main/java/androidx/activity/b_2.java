package androidx.activity;

import android.view.View;

import app.browser.InAppBrowserFragment;
import app.ui.binding.WebviewFragmentBinding;
import app.ui.binding.ToolbarBinding;
import app.webview.WebViewFragment;

/**
 * A Runnable whose body is picked by kind; target is the object it acts on.
 */
public final class b_2 implements Runnable {
    public final Object target;
    public final int kind;

    public b_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 10:
                // The in-app browser closes itself on the UI thread.
                ((InAppBrowserFragment) target).dismissWithAnimation();
                return;
            case 11:
                // The article page's progress bar has faded out.
                ((WebviewFragmentBinding) target).webviewProgress.setVisibility(View.GONE);
                return;
            case 12:
                // The home tab was scrolled: after the paywall delay the page reloads from its URL
                // without the loading view, which clears the pending flag again.
                ((WebViewFragment) target).loadPage(false, true, false);
                return;
            case 13:
                // The snackbar's card hides once its duration has passed.
                ((ToolbarBinding) target).getContainerCard().setVisibility(View.GONE);
                return;
            default:
                throw new IllegalArgumentException("No runnable for kind " + kind);
        }
    }
}
