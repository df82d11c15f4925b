/*
 * Reacts only to reselection; selecting or leaving a tab does nothing here.
 */
package app.home.handlers;

import ch.nzz.vamp.home.HomeFragment;

import com.google.android.material.tabs.TabLayout;

/**
 * Listens to the home screen's tab bar; mode 0 is the home tabs: choosing the shown tab again
 * scrolls its page back to the top.
 */
public final class HomeTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final HomeFragment fragment;
    public final int mode;

    public HomeTabSelectedListener(HomeFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    /**
     * Empty, so a first selection of a tab causes no scroll.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
    }

    /**
     * Empty, so leaving a tab leaves its scroll position as it was.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Scrolls whichever tab was reselected, whatever the mode; the tab argument is not read.
        HomeFragment.scrollChildrenToTop(fragment);
    }
}
