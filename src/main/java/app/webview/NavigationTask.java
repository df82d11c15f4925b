package app.webview;

import kotlin.jvm.internal.Intrinsics;

import links.BookmarkIds;

import textsearch.StringUtilsKt;

/**
 * Kind 0 passes the URL to the view model; kind 1 loads it locally and opens it.
 */
public final class NavigationTask implements Runnable {
    public NavigationTask(JsBridge host, String str) {
        this.kind = 0;
        this.host = host;
        this.url = str;
    }

    public NavigationTask(String str, JsBridge host) {
        this.kind = 1;
        this.url = str;
        this.host = host;
    }

    @Override
    public final void run() {
        int i = this.kind;
        String it = this.url;
        JsBridge host = this.host;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(host, "this$0");
                host.mainViewModel.openUrl(it);
                return;
            default:
                Intrinsics.checkNotNullParameter(it, "$it");
                Intrinsics.checkNotNullParameter(host, "this$0");
                // Keeps the path from a slash found with argument 6, skipping the scheme and host,
                // and rebuilds it against the configured base.
                String localUrl = it.substring(StringUtilsKt.findIndex(it, "/", 6));
                Intrinsics.checkNotNullExpressionValue(localUrl, "this as java.lang.String).substring(startIndex)");
                String loadingUrl = BookmarkIds.buildUrl(localUrl, host.configManager);
                host.webViewHolder.loadUrl(loadingUrl);
                host.activityProvider.openUrl(loadingUrl);
                return;
        }
    }

    public final int kind;
    public final String url;
    public final JsBridge host;
}
