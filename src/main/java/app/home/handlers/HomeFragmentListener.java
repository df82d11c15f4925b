/*
 * Ties the fragment's back-pressed callback to the side drawer, enabling it when the drawer opens
 * and disabling it when the drawer closes. Slide and state-change events are ignored.
 */
package app.home.handlers;

import ch.nzz.vamp.home.HomeFragment;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

public final class HomeFragmentListener implements DrawerLayout.DrawerListener {
    public final HomeFragment fragment;

    public HomeFragmentListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        fragment.backPressedCallback.setEnabled(true);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        fragment.backPressedCallback.setEnabled(false);
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }
}
