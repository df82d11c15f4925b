/*
 * Runs one of three bulk actions over a list of article ids on a WebViewFragment, chosen by the
 * mode given at construction. Mode 0 adds each id as a bookmark, mode 1 removes each, and any
 * other mode sends one ArticleReadEvent per id into the fragment's web view. Every entry is first
 * converted with getAbstractId, and a null list does nothing.
 */
package app.webview;

import ch.nzz.vamp.data.model.CustomEvent;
import ch.nzz.vamp.presentation.ui.webview.VampWebView;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import links.BookmarkIds;

public final class ArticleReadTask implements Runnable {
    public ArticleReadTask(List list, WebViewFragment fragment, int mode) {
        this.mode = mode;
        this.urls = list;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        int i = this.mode;
        List list = this.urls;
        WebViewFragment fragment = this.fragment;
        // Only 0 and 1 have their own cases; 2, -1 or any other value takes the default branch.
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (list != null) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        // Entries are cast to String, so a non-string element throws
                        // ClassCastException; duplicates are not filtered, so an id listed twice
                        // is added twice.
                        String id = app.bookmarks.AbstractIdsKt.getAbstractId((String) it.next());
                        fragment.addBookmark(id);
                    }
                    return;
                }
                return;
            case 1:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (list != null) {
                    Iterator it2 = list.iterator();
                    while (it2.hasNext()) {
                        String id2 = app.bookmarks.AbstractIdsKt.getAbstractId((String) it2.next());
                        fragment.removeBookmark(id2);
                    }
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (list != null) {
                    for (String convertedId : (Iterable<String>) list) {
                        String id3 = app.bookmarks.AbstractIdsKt.getAbstractId(convertedId);
                        int flag3 = WebViewFragment.DEFAULT_FLAG;
                        WebViewScripts webViewBridge = fragment.getWebViewBridge();
                        VampWebView webView = fragment.getWebView();
                        CustomEvent.ArticleReadEvent event = new CustomEvent.ArticleReadEvent(id3);
                        LambdaDispatcher callback = LambdaDispatcher.ignoreString0;
                        // getClass() throws NullPointerException when no bridge is returned, even
                        // though dispatchEvent is static and does not use the bridge instance.
                        webViewBridge.getClass();
                        // Events go out in list order, one per entry: a list of three ids sends
                        // three events.
                        WebViewScripts.dispatchEvent(webView, event, callback);
                    }
                    return;
                }
        }
    }

    public final List urls;
    public final WebViewFragment fragment;
    public final int mode;
}
