package app.home.handlers;

import ch.nzz.vamp.home.HomeFragment;

import listeners.FragmentCallback;

/**
 * Holds the home fragment for a fragment callback.
 */
public final class HomeFragmentListener implements FragmentCallback {
    public final HomeFragment fragment;

    public HomeFragmentListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }
}
