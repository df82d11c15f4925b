/*
 * Pairs a WebViewFragment with its VampWebView as a RegionAdapter, keeping both in final fields
 * set at construction.
 */
package app.webview;

import ch.nzz.vamp.presentation.ui.webview.VampWebView;

public final class WebViewHolder implements RegionAdapter {
    public WebViewHolder(WebViewFragment fragment, VampWebView webView) {
        this.fragment = fragment;
        this.webView = webView;
    }

    public final WebViewFragment fragment;
    public final VampWebView webView;
}
