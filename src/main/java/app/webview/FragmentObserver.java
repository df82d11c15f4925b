/*
 * Connects one WebViewFragment to three callback types. Pull-to-refresh reloads the page, a
 * completion hides the progress indicator, and observed values are routed by kind. In onChanged,
 * kind 0 handles a department URL, 1 a User, 2 a Region, and any other kind a selected tab URL;
 * each branch casts the value to that type. The user branch pushes the user into the fragment's
 * VampWebViewClient and reinjects its script. The region branch compares against the region key
 * that client last injected.
 */
package app.webview;

import android.view.View;

import androidx.lifecycle.Observer;

import app.events.CompletionCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;
import ch.nzz.vamp.data.model.Region;
import ch.nzz.vamp.data.model.User;

import links.BookmarkIds;

import java.util.Iterator;

public final class FragmentObserver implements OnRefreshListener, Observer, CompletionCallback {
    /**
     * Only onChanged reads this, so refresh and completion callbacks behave the same for any kind.
     */
    public final int kind;

    public final WebViewFragment fragment;

    public FragmentObserver(WebViewFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    /** Pull to refresh (kind 4): reloads the page from its URL with a fresh timestamp; the spinner already shows. */
    @Override
    public final void onRefresh() {
        fragment.loadPage(false, true, true);
    }

    @Override
    public final void onComplete(long j) {
        WebViewFragment fragment = this .fragment;
        fragment.hideProgress();
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this .kind;
        WebViewFragment fragment = this .fragment;
        switch (i) {
            case 0:
                String departmentUrl = (String) obj;
                View webView = fragment.getWebView();
                if (webView != null) {
                    // The resolved department URL is compared with the fragment's initial URL, and
                    // a match marks this as the first screen.
                    fragment.isFirstScreen = kotlin.jvm.internal.Intrinsics.areEqual(
                            BookmarkIds.resolve(departmentUrl, fragment.getConfigViewModel()), fragment.initialUrl
                    );
                    // On the first screen the view is pushed down to at least 2.5 times the
                    // magnitude of the header offset. With an offset of -40 the target is 100, so
                    // scrollY 30 scrolls by 70 and scrollY 120 stays put.
                    if (fragment.isFirstScreen && webView.getScrollY() < Math.abs(fragment.getHeaderOffset()) * 2.5) {
                        webView.scrollBy(
                                0, (int)((double)Math.abs(fragment.getHeaderOffset()) * 2.5) - webView.getScrollY()
                        );
                    }
                    if (!fragment.isViewAttached) {
                        WebViewFragment.refresh(fragment, false, false, 7);
                    }
                }
                return;
            case 1:
                User user = (User) obj;

                JsBridge holder = fragment.jsBridge;
                if (holder != null) {
                    holder.user = user;
                }

                //have to decide whether to reload or not
                User oldUser = fragment.user;
                // A different user replacing a known one reloads the whole page after reinjecting.
                // A first user (old one null) or an equal one falls through to the lighter path
                // below.
                if (oldUser != null && !kotlin.jvm.internal.Intrinsics.areEqual(oldUser, user)) {
                    //reboot webview instead
                    fragment.user = user;
                    VampWebViewClient client = fragment.vampWebViewClient;
                    client.user = user;
                    client.injectPageScript();
                    fragment.loadPage(true, true, true);
                    return;
                }

                fragment.user = user;

                if (!fragment.isViewAttached) {
                    // Bookmarks are synced only for a signed-in user: additions first, removals
                    // after, with each id passed to the fragment one at a time.
                    if (user.getSignedIn()) {
                        Iterator<String> bmarkIterator = user.getBookmarks().iterator();
                        while (bmarkIterator.hasNext()) {
                            fragment.addBookmark(bmarkIterator.next());
                        }

                        Iterator<String> rmBmarkIterator = user.getRemovedBookmarks().iterator();
                        while (rmBmarkIterator.hasNext()) {
                            fragment.removeBookmark(rmBmarkIterator.next());
                        }
                    }

                    VampWebViewClient client = fragment.vampWebViewClient;
                    client.user = user;
                    client.injectPageScript();
                    WebViewFragment.refresh(fragment, false, false, 7);
                }
                return;
            case 2:
                Region newRegion = (Region) obj;

                VampWebViewClient client = fragment.vampWebViewClient;
                // Region changes are ignored while the client has no user. A null region compares
                // as a null key, so going from a region to none also triggers the refresh.
                if (client.user != null) {
                    String oldRegionKey = client.regionKey;
                    String newRegionKey = newRegion != null
                            ? newRegion.getKey() : null;
                    if (!kotlin.jvm.internal.Intrinsics.areEqual(oldRegionKey, newRegionKey))
                        WebViewFragment.refresh(fragment, true, true, 4);
                }
                return;
            default:
                String selectedUrl = (String) obj;
                // Tab selection is acted on only while the view is detached; isHomeTab records
                // whether the selected URL is the initial one.
                if (!fragment.isViewAttached) {
                    fragment.isHomeTab = kotlin.jvm.internal.Intrinsics.areEqual(selectedUrl, fragment.initialUrl);

                    WebViewFragment.refresh(fragment, false, true, 5);
                    return;
                }
                return;
        }
    }
}
