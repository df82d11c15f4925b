/*
 * Gives three screens one back-press callback type. The callback is chosen by the id fixed at
 * construction, and the owner is cast per id. The constructor used sets whether it starts enabled.
 * While enabled it takes the press from the activity's default back handling, so each screen must
 * turn it on and off as its state changes.
 */
package androidx.fragment.app;

import androidx.activity.OnBackPressedCallback;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.fragment.NavHostFragment;

import app.browser.InAppBrowserFragment;

import ch.nzz.vamp.home.HomeFragment;

/**
 * The back-press handlers of the app's screens, picked by id. Id 6 is the home screen's: while its
 * side menu is open (the drawer listener enables this handler then), back closes the menu. Id 3 is
 * the article pager's and id 9 the in-app browser's: back closes them.
 */
public final class n0_2 extends OnBackPressedCallback {
    public final Object owner;
    public final int id;

    /** A handler that starts disabled, until its screen turns it on. */
    public n0_2(Object owner, int id) {
        super(false);
        this.owner = owner;
        this.id = id;
    }

    /** A handler that starts enabled. */
    public n0_2(Object owner, int id, int flags) {
        super(true);
        this.owner = owner;
        this.id = id;
    }

    @Override
    public void handleOnBackPressed() {
        // An id without a case still takes the press while enabled, and does nothing.
        switch (id) {
            case 3:
                // The article pager closes: back to the screen it was opened from.
                NavHostFragment.findNavController((Fragment) owner).popBackStack();
                return;
            case 9:
                // The in-app browser closes as its close button does.
                ((InAppBrowserFragment) owner).dismissWithAnimation();
                return;
            case 6: {
                HomeFragment fragment = (HomeFragment) owner;
                // Without a binding, or when mainView is not a DrawerLayout, the press is taken
                // and nothing closes.
                if (fragment.binding != null && fragment.binding.mainView instanceof DrawerLayout) {
                    ((DrawerLayout) fragment.binding.mainView).closeDrawers();
                }
                return;
            }
            default:
                return;
        }
    }
}
