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
                // Keeps the path from the first slash after the scheme separator, skipping the scheme and host
                // (a path alone is kept whole, an address without a path gives "/"), and rebuilds it against the
                // configured base.
                int schemeEnd = it.indexOf("//");
                int pathStart = schemeEnd < 0 ? 0 : StringUtilsKt.findIndex(it, "/", schemeEnd + 2);
                String localUrl = pathStart < 0 ? "/" : it.substring(pathStart);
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
