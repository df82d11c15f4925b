/*
 * Waits for navigation to reach the home destination, then passes the home fragment to
 * DeepLinkHandler.routeDeepLink so a pending deep link is routed after handleWhenReady has popped
 * back to home. The activity, view model and controller are captured at registration because
 * routing needs them later.
 */
package home.navigation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.actions.HomeViewModel;
import androidx.navigation.NavController;
import androidx.navigation.NavController.OnDestinationChangedListener;
import ch.azmedien.az_live_baselland.R;
import ch.nzz.vamp.home.HomeFragment;

import androidx.navigation.NavDestination;

import kotlin.jvm.internal.Intrinsics;

public final class HomeNavigationListener implements OnDestinationChangedListener {
    public final FragmentActivity activity;
    public final DeepLinkHandler deepLinkHandler;
    public final HomeViewModel mainViewModel;
    public final NavController navController;

    public HomeNavigationListener(DeepLinkHandler deepLinkHandler2, FragmentActivity fragmentHost, HomeViewModel homeViewModel, NavController coordinator) {
        this.deepLinkHandler = deepLinkHandler2;
        this.activity = fragmentHost;
        this.mainViewModel = homeViewModel;
        this.navController = coordinator;
    }

    @Override
    public final void onDestinationChanged(NavController coordinator, NavDestination navDestination, android.os.Bundle arguments) {
        HomeFragment homeFragment;
        Intrinsics.checkNotNullParameter(coordinator, "controller");
        Intrinsics.checkNotNullParameter(navDestination, "destination");
        // Other destinations are ignored, and the listener stays registered until home is reached.
        if (navDestination.getId() == R.id.homeFragment) {
            Fragment fragment = DeepLinkHandler.findHomeFragment(this.activity);
            if (fragment instanceof HomeFragment) {
                homeFragment = (HomeFragment) fragment;
            } else {
                homeFragment = null;
            }
            // If the first nav-host child is not a HomeFragment, null is passed and routeDeepLink
            // leaves the intent pending, yet the listener still detaches.
            this.deepLinkHandler.routeDeepLink(homeFragment, this.mainViewModel);
            // One-shot listener: detach once the home screen has been reached
            this.navController.removeOnDestinationChangedListener(this);
        }
    }
}
