/*
 * On every scroll change, stores the view's new vertical offset on the fragment and then asks the
 * fragment to request the article height again.
 */
package app.webview;

import android.view.View;

public final class ScrollChangeListener implements View.OnScrollChangeListener {

    public final WebViewFragment fragment;

    public ScrollChangeListener(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollChange(
            View v,
            int scrollX,
            int scrollY,
            int oldScrollX,
            int oldScrollY
    ) {
        fragment.scrollPosition = scrollY;
        fragment.requestArticleHeight();
    }
}
