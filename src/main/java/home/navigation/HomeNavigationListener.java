package home.navigation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.actions.HomeViewModel;
import app.lambdas.Coordinator;
import app.lambdas.OverlayCancelListener;
import ch.azmedien.az_live_baselland.R;
import ch.nzz.vamp.home.HomeFragment;

import app.lambdas.e0_2;

import va.h_2;

/**
 * Registered by DeepLinkHandler after popping back to home; it routes the pending link once the
 * home destination is shown.
 */
public final class HomeNavigationListener implements OverlayCancelListener {
    public final FragmentActivity activity;
    public final DeepLinkHandler deepLinkHandler;
    public final HomeViewModel mainViewModel;
    public final Coordinator navController;

    public HomeNavigationListener(DeepLinkHandler deepLinkHandler2, FragmentActivity fragmentHost, HomeViewModel homeViewModel, Coordinator coordinator) {
        this.deepLinkHandler = deepLinkHandler2;
        this.activity = fragmentHost;
        this.mainViewModel = homeViewModel;
        this.navController = coordinator;
    }

    @Override
    public final void onDestinationChanged(Coordinator coordinator, e0_2 navDestination) {
        HomeFragment homeFragment;
        h_2.o(coordinator, "controller");
        h_2.o(navDestination, "destination");
        // Other destinations are ignored and the listener stays attached until the home
        // destination is reached.
        if (navDestination.h == R.id.homeFragment) {
            Fragment fragment = DeepLinkHandler.findHomeFragment(this.activity);
            if (fragment instanceof HomeFragment) {
                homeFragment = (HomeFragment) fragment;
            } else {
                homeFragment = null;
            }
            // A null home fragment makes routeDeepLink do nothing, but the listener is still
            // removed below, so the link then waits for the next handleWhenReady call.
            this.deepLinkHandler.routeDeepLink(homeFragment, this.mainViewModel);
            // One-shot listener: detach once the home screen has been reached
            this.navController.listeners.remove(this);
        }
    }
}
