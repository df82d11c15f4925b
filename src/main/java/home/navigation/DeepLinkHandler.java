/*
 * Keeps an incoming deep-link intent in pendingIntent until the home screen and navigation tree
 * are ready, then routes it. handleWhenReady either routes at once through routeDeepLink, or pops
 * back to home and lets HomeNavigationListener call routeDeepLink when home appears. routeDeepLink
 * turns the link into a path and tries to scroll the home fragment to a matching department,
 * opening the resolved page in a web view otherwise. Empty or root paths scroll to the configured
 * start page instead.
 */
package home.navigation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.actions.HomeViewModel;
import app.config.ConfigManager;
import app.config.RemoteConfigLoader;
import androidx.navigation.NavController;
import ch.azmedien.az_live_baselland.R;
import ch.nzz.vamp.data.model.AnchorDeepLink;
import ch.nzz.vamp.data.model.Config;
import ch.nzz.vamp.data.model.General;
import ch.nzz.vamp.home.HomeFragment;
import ch.nzz.vamp.subdepartment.URLType;

import app.events.ErrorResource;
import kotlin.collections.CollectionsKt;
import links.BookmarkIds;
import textsearch.StringUtilsKt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DeepLinkHandler {
    public final ConfigManager configManager;
    /**
     * Set from outside; routing happens only while it is non-null, and it is cleared once a link
     * with data has been routed.
     */
    public Intent pendingIntent;

    public DeepLinkHandler(ConfigManager configManager2) {
        Intrinsics.checkNotNullParameter(configManager2, "configManager");
        this.configManager = configManager2;
    }

    /**
     * Returns the first child of the nav host fragment, or null if the nav host is absent or has
     * no children.
     */
    public static Fragment findHomeFragment(FragmentActivity fragmentHost) {
        List<Fragment> fragments;
        Fragment navHostFragment = fragmentHost.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        if (navHostFragment != null) {
            FragmentManager childFragmentManager = navHostFragment.getChildFragmentManager();
            if (childFragmentManager != null) {
                fragments = childFragmentManager.getFragments();
            } else {
                fragments = null;
            }
            if (fragments != null) {
                return (Fragment) CollectionsKt.getOrNull(fragments, 0);
            }
        }
        return null;
    }

    public static String buildReferrerOrigin(Intent intent) {
        BaseBundle extras = intent.getExtras();
        String str = null;
        Object obj;
        if (extras != null) {
            obj = extras.get("android.intent.extra.REFERRER");
        } else {
            obj = null;
        }
        Uri uri = obj instanceof Uri ? (Uri) obj : null;
        if (uri != null) {
            return "referrerOrigin=" + uri.getScheme() + "://" + uri.getHost();
        }
        return str;
    }

    public final void handleWhenReady(NavController coordinator, FragmentActivity fragmentHost, HomeViewModel homeViewModel) {
        HomeFragment homeFragment;
        Intrinsics.checkNotNullParameter(fragmentHost, "activity");
        Intrinsics.checkNotNullParameter(homeViewModel, "mainViewModel");
        // Without a pending intent or a loaded navigation tree nothing happens, and the intent
        // stays pending for a later call.
        if (this.pendingIntent != null && homeViewModel.getNavigationTree().getValue() != null) {
            Fragment fragment = findHomeFragment(fragmentHost);
            if (fragment instanceof HomeFragment) {
                homeFragment = (HomeFragment) fragment;
            } else {
                homeFragment = null;
            }
            if (homeFragment != null) {
                routeDeepLink(homeFragment, homeViewModel);
                return;
            }
            // Go back to the home screen and route the link once it is shown
            coordinator.popBackStack(R.id.homeFragment, false);
            coordinator.addOnDestinationChangedListener(new HomeNavigationListener(this, fragmentHost, homeViewModel, coordinator));
        }
    }

    /**
     * Does nothing when homeFragment, the pending intent or its data is null, and in those cases
     * pendingIntent is left in place.
     */
    public final void routeDeepLink(HomeFragment homeFragment, HomeViewModel homeViewModel) {
        String str;
        boolean isEmptyPath;
        if (homeFragment != null) {
            Intent intent = this.pendingIntent;
            if (intent != null) {
                Uri data = intent.getData();
                if (data != null) {
                    Context requireContext = homeFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext, "homeFragment.requireContext()");
                    // Links in the app's own scheme carry the path after "scheme://"
                    if (Intrinsics.areEqual(data.getScheme(), requireContext.getString(R.string.deeplink_url_scheme))) {
                        String uri = data.toString();
                        Intrinsics.checkNotNullExpressionValue(uri, "deepLink.toString()");
                        str = "/" + ((String) CollectionsKt.last(StringUtilsKt.split(uri, new String[]{data.getScheme() + "://"}, 0, 6)));
                    } else {
                        str = data.getPath();
                    }
                    // A null, empty or whitespace-only path goes to the start-page branch below,
                    // as does the root path /.
                    if (str != null && !StringUtilsKt.isBlank(str)) {
                        isEmptyPath = false;
                    } else {
                        isEmptyPath = true;
                    }
                    ConfigManager configManager2 = this.configManager;
                    if (!isEmptyPath && !Intrinsics.areEqual(str, "/")) {
                        int i = HomeFragment.defaultTab;
                        // When scrollToDepartment reports false, the link is treated as a page and
                        // opened in a web view instead.
                        if (!homeFragment.scrollToDepartment(str, null)) {
                            String resolve = BookmarkIds.resolve(str, configManager2);
                            String fragment = data.getFragment();
                            // An anchor event is posted only when the path resolves and the URI
                            // has a fragment, such as a link ending in #comments.
                            if (resolve != null && fragment != null) {
                                homeViewModel.getAnchorLink().postValue(new ErrorResource(new AnchorDeepLink(resolve, fragment)));
                            }
                            homeViewModel.openWebView(resolve, "", URLType.Generic, buildReferrerOrigin(intent), null);
                        }
                    } else {
                        // An empty or root path opens the configured start page
                        Config config = ((RemoteConfigLoader) configManager2).getConfig();
                        if (config != null) {
                            General general = config.getGeneral();
                            if (general != null) {
                                General.GeneralPages pages = general.getPages();
                                if (pages != null) {
                                    String startseite = pages.getStartseite();
                                    if (startseite != null) {
                                        // Only the last segment of the start-page URL names the
                                        // department, so a start page whose path ends in /home
                                        // scrolls to home; a null config, general, pages or start
                                        // page skips scrolling.
                                        String lastPathSegment = Uri.parse(startseite).getLastPathSegment();
                                        if (lastPathSegment != null) {
                                            int i2 = HomeFragment.defaultTab;
                                            homeFragment.scrollToDepartment(lastPathSegment, null);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Clearing here keeps the same link from being routed again by a later
                    // handleWhenReady or listener call.
                    this.pendingIntent = null;
                }
            }
        }
    }
}
