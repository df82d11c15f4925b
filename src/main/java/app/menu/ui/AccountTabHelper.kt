/*
 * Maps the tapped view's id to an account action and hands it to the HomeFragment that owns the
 * view.
 */
package app.menu.ui

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import ch.azmedien.az_live_baselland.R
import ch.nzz.vamp.home.HomeFragment
import ch.nzz.vamp.objects.Action

/**
 * Handles the account row of the side menu: the tapped view says which account action the home
 * screen that shows the menu runs.
 */
class AccountTabHelper {

    fun onClick(view: View) {
        // When the owning fragment is not a HomeFragment, the tap is dropped silently.
        val homeFragment = FragmentManager.findFragment<Fragment>(view) as? HomeFragment ?: return
        homeFragment.onMenuAction(
            when (view.id) {
                R.id.sideMenuLoginButton -> Action.Login
                R.id.sideMenuRegisterButton -> Action.Register
                else -> Action.Profile
            }
        )
    }
}
