/*
 * Reacts to LiveData changes for a SubdepartmentFragment, and kind chooses the handler: kind 0
 * takes a Region, and any other kind takes an ErrorResource. For a region, it updates the
 * fragment's title and url when the screen is region-based, then loads that url into the child web
 * view. For the other kind, it passes the event's Boolean, the article view model and the bottom
 * bar binding to FontChangeManager.apply. This happens only while the subdepartment destination is
 * current. Both handlers read and write fields of the same fragment.
 */
package app.wiring;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import app.config.ConfigManager;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;
import app.ui.binding.BottomBarBinding;
import app.ui.binding.ToolbarBinding;
import app.webview.WebViewFragment;

import ch.azmedien.az_live_baselland.R;
import ch.nzz.vamp.data.model.Region;
import ch.nzz.vamp.subdepartment.SubdepartmentFragment;
import ch.nzz.vamp.subdepartment.URLType;
import ch.nzz.vamp.views.BottomBarArticle;

import config.BillingProvider;
import app.navigation2.CustomerSettings;

import app.font.FontChangeManager;
import app.font.FontSizeProvider;

import links.BookmarkIds;

import app.article.ArticleViewModel;

import app.events.ErrorResource;

import kotlin.jvm.internal.Intrinsics;

public final class SubdepartmentObserver implements Observer {
    public final int kind;
    public final SubdepartmentFragment fragment;

    public SubdepartmentObserver(SubdepartmentFragment subdepartmentFragment, int kind) {
        this.kind = kind;
        this.fragment = subdepartmentFragment;
    }

    @Override
    public final void onChanged(Object any) {
        WebViewFragment webViewFragment = null;
        BottomBarBinding bottomBarBinding = null;

        switch (this.kind) {
            case 0:
                final Region region = (Region) any;
                int i = SubdepartmentFragment.STABILITY;

                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                // A null region leaves the fragment untouched.
                if (region != null) {
                    final SubdepartmentFragment fragment = this.fragment;
                    // Only region screens take their title and url from the region; other url
                    // types keep theirs but still reload below.
                    if (fragment.urlType == URLType.Region) {
                        String string = region.getName();
                        // A missing name becomes an empty title rather than null.
                        fragment.title = string == null ? "" : string;
                        String link = region.getLink();
                        // Without a link, the previous url is kept.
                        if (link != null) {
                            String x = BookmarkIds.resolve(link, (ConfigManager) this.fragment.configManager.getValue());
                            this.fragment.url = x;
                        }
                    }
                    BillingProvider billingProvider = (BillingProvider) this.fragment.billingProvider.getValue();
                    final FragmentManager childFragmentManager = this.fragment.getChildFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                    String url = this.fragment.url;
                    ((CustomerSettings) billingProvider).getClass();
                    if (url != null) {
                        // The web view is looked up by tag on every change. If no child fragment
                        // has the tag "WebviewFragment", or it has another type, nothing is
                        // loaded.
                        final Fragment found = childFragmentManager.findFragmentByTag("WebviewFragment");
                        if (found instanceof WebViewFragment) {
                            webViewFragment = (WebViewFragment) found;
                        }
                        if (webViewFragment != null) {
                            webViewFragment.loadUrl(url);
                        }
                    }
                    break;
                }
                break;
            default:
                final ErrorResource errorResource = (ErrorResource) any;
                int j = SubdepartmentFragment.STABILITY;
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                // Events that arrive while another destination is shown are ignored without
                // calling getContentIfNotHandled on them.
                NavDestination destination = NavHostFragment.findNavController(this.fragment).getCurrentDestination();
                if ((destination != null && destination.getId() == R.id.subdepartmentFragment)) {
                    final Boolean enabled = (Boolean) errorResource.getContentIfNotHandled();
                    // A null content skips the update.
                    if (enabled != null) {
                        FontSizeProvider fontSizeProvider = (FontSizeProvider) this.fragment.fontSizeProvider.getValue();
                        final ArticleViewModel viewModel = (ArticleViewModel) this.fragment.viewModel.getValue();
                        ToolbarBinding binding = this.fragment.binding;
                        // The bottom bar binding stays null when the fragment's binding or its
                        // bottom bar view is missing, and that null is then passed to apply.
                        if (binding != null) {
                            final BottomBarArticle bottomBarArticle = (BottomBarArticle) binding.imageOrText;
                            if (bottomBarArticle != null) {
                                bottomBarBinding = bottomBarArticle.getBinding();
                            }
                        }
                        ((FontChangeManager) fontSizeProvider).apply(viewModel, enabled, bottomBarBinding);
                    }
                }
                break;
        }
    }
}
