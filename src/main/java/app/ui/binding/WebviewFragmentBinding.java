// The binding a view-binding generator makes from res/layout/webview_fragment.xml.
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ch.azmedien.az_live_baselland.R;
import ch.nzz.vamp.presentation.ui.webview.VampWebView;
import ch.nzz.vamp.views.ReadingProgressView;

/**
 * Holds the root ConstraintLayout and its six child views with ids; instances are obtained only
 * through bind or inflate.
 */
public final class WebviewFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final WebView bottomInlineWebview;

    @NonNull
    public final ReadingProgressView readingProgressView;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * The top and bottom WebViews are separate instances with their own ids, top_inline_webview
     * and bottom_inline_webview.
     */
    @NonNull
    public final WebView topInlineWebview;

    @NonNull
    public final VampWebView webview;

    @NonNull
    public final FrameLayout webviewProgress;

    private WebviewFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull WebView bottomInlineWebview, @NonNull ReadingProgressView readingProgressView, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull WebView topInlineWebview, @NonNull VampWebView webview, @NonNull FrameLayout webviewProgress) {
        this.rootView = rootView;
        this.bottomInlineWebview = bottomInlineWebview;
        this.readingProgressView = readingProgressView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.topInlineWebview = topInlineWebview;
        this.webview = webview;
        this.webviewProgress = webviewProgress;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** The page's loading overlay under the name the web view fragment's callbacks use. */
    @NonNull
    public FrameLayout getPageContainer() {
        // Returns the very field webviewProgress, not a separate view, so both names reach one
        // FrameLayout.
        return webviewProgress;
    }

    @NonNull
    public static WebviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no layout params come from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebviewFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's layout params; attaching is left to the next step so
        // that the root is what gets bound and returned.
        View root = inflater.inflate(R.layout.webview_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the six views in a fixed order and returns the binding, or throws naming the first
     * id not found.
     */
    @NonNull
    public static WebviewFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Ids written with underscores in the layout, such as bottom_inline_webview, become
            // camel-case fields such as bottomInlineWebview.
            id = R.id.bottom_inline_webview;
            WebView bottomInlineWebview = ViewBindings.findChildViewById(rootView, id);
            if (bottomInlineWebview == null) {
                break missingId;
            }
            id = R.id.readingProgressView;
            ReadingProgressView readingProgressView = ViewBindings.findChildViewById(rootView, id);
            if (readingProgressView == null) {
                break missingId;
            }
            id = R.id.swipeRefreshLayout;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }
            id = R.id.top_inline_webview;
            WebView topInlineWebview = ViewBindings.findChildViewById(rootView, id);
            if (topInlineWebview == null) {
                break missingId;
            }
            id = R.id.webview;
            VampWebView webview = ViewBindings.findChildViewById(rootView, id);
            if (webview == null) {
                break missingId;
            }
            // webviewProgress is checked last; it is also what getPageContainer returns.
            id = R.id.webviewProgress;
            FrameLayout webviewProgress = ViewBindings.findChildViewById(rootView, id);
            if (webviewProgress == null) {
                break missingId;
            }
            // All six lookups succeeded; the root must be a ConstraintLayout for the cast to pass.
            return new WebviewFragmentBinding((ConstraintLayout) rootView, bottomInlineWebview, readingProgressView, swipeRefreshLayout, topInlineWebview, webview, webviewProgress);
        }
        // Formats the missing id as its resource name, so the message shows for example id/webview
        // rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
