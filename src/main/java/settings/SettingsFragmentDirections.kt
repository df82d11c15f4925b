/*
 * Each settings exit becomes a NavDirections: an action id from R plus a Bundle of arguments.
 * Actions that carry arguments go through the Directions classes or an inline object. Exits
 * without arguments use ActionOnlyNavDirections, whose arguments bundle is empty.
 */
package settings

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ch.azmedien.az_live_baselland.R

/**
 * The navigation actions that leave the settings screen, each with the arguments its destination
 * reads.
 */
class SettingsFragmentDirections private constructor() {
    companion object {
        /**
         * The country string is handed unchanged to CountrySettingsDirections.
         */
        fun actionSettingsFragmentToSettingsCountryFragment(defaultCountry: String): NavDirections =
            CountrySettingsDirections(defaultCountry)

        /** Autoplay is on unless stored otherwise, so that is what the screen shows by default. */
        fun actionSettingsFragmentToSettingsAudioFragment(currentAutoplay: Boolean = true): NavDirections =
            AudioSettingsDirections(currentAutoplay)

        /**
         * The title becomes the user settings screen's argument, which
         * UserSettingsViewModel.fromBundle reads back under "title".
         */
        fun actionSettingsFragmentToUserSettingsFragment(title: String): NavDirections =
            UserSettingsDirections(title)

        /** The personalisation screen gets the country type under "defaultCountry", as the country screen. */
        fun actionSettingsFragmentToAiPersonalisationFragment(defaultCountry: String): NavDirections =
            object : NavDirections {
                override fun getActionId(): Int = R.id.action_settingsFragment_to_aiPersonalisationFragment

                // A new Bundle is built on every call, so changing one returned bundle never
                // affects another.
                override fun getArguments(): Bundle = Bundle().apply { putString("defaultCountry", defaultCountry) }
            }

        fun actionSettingsFragmentToAppVerisonFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_settingsFragment_to_appVerisonFragment)

        fun actionSettingsFragmentToContactFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_settingsFragment_to_contactFragment)

        fun actionSettingsFragmentToShareFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_settingsFragment_to_shareFragment)

        fun actionSettingsFragmentToDataProtectionFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_settingsFragment_to_dataProtectionFragment)
    }
}
