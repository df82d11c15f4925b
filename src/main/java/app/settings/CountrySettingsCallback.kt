/*
 * Handles values observed on a country settings screen, using the fixed kind to pick the branch.
 * An Exception is forwarded to the home view model, the content is shown again and the screen is
 * popped. A Loading status swaps the content for the progress bar. A chosen country is stored and
 * navigation returns to the home destination. Any other kind hands a User to the analytics object.
 */
package app.settings

import android.view.View
import ch.azmedien.az_live_baselland.R
import ch.nzz.vamp.data.model.CountryModel
import ch.nzz.vamp.data.model.User
import ch.nzz.vamp.objects.Status
import ch.nzz.vamp.settings.country.CountrySettingsFragment
import androidx.navigation.fragment.NavHostFragment
import app.actions.HomeViewModel

class CountrySettingsCallback(val fragment: CountrySettingsFragment, val kind: Int) : (Any?) -> Unit {

    // kind selects which of the fragment's observers this instance serves
    override fun invoke(params: Any?) {
        when (kind) {
            0 -> {
                // Each branch casts params without a check, so a value of the wrong type for this
                // kind throws ClassCastException.
                val args = params as Exception
                CountrySettingsFragment.defaultFlag

                (fragment.appViewModelLazy.value as HomeViewModel).handleError(args)

                // binding is read again before each use, and the null-safe calls skip the views
                // when it is null.
                var binding = fragment.binding
                binding?.settingsCountryContent?.visibility = View.VISIBLE

                binding = fragment.binding
                binding?.settingsCountryProgressBar?.visibility = View.GONE

                NavHostFragment.findNavController(fragment).popBackStack()
            }
            1 -> {
                val status = params as Status

                // Only Loading changes visibility here; every other status leaves the views as
                // they are.
                if (status == Status.Loading) {
                    var binding = fragment.binding
                    binding?.settingsCountryContent?.visibility = View.GONE

                    binding = fragment.binding
                    binding?.settingsCountryProgressBar?.visibility = View.VISIBLE
                }
            }
            2 -> {
                val args = params as CountryModel
                CountrySettingsFragment.defaultFlag

                (fragment.appViewModelLazy.value as HomeViewModel).setCountry(args)

                // With inclusive false, everything above homeFragment is popped and homeFragment
                // itself stays.
                NavHostFragment.findNavController(fragment).popBackStack(R.id.homeFragment, false)
            }
            else -> {
                // Every kind other than 0, 1 or 2 lands here, so it must deliver a User.
                val args = params as User
                CountrySettingsFragment.defaultFlag

                fragment.analyticsLazy.value.applyStatusBarStyle(fragment, args)
            }
        }
    }
}
