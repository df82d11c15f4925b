/*
 * Lets the user choose between the CH and DE editions and saves the choice. The starting country
 * comes from the navigation argument. Taps on either label or radio button go to
 * CountrySettingsViewModel.selectCountry, whose country value is reflected back into the radio
 * buttons through this class's selectCountry, which also records pendingCountry. The status and
 * selection streams switch between the progress bar and the content and show the error message in
 * a snackbar on failure. Once a selection finishes without error, pendingCountry is saved. Further
 * observers are handed to CountrySettingsCallback objects with numeric codes.
 */
package ch.nzz.vamp.settings.country

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import ch.azmedien.az_live_baselland.R
import ch.azmedien.az_live_baselland.databinding.FragmentSettingsCountryBinding
import ch.nzz.vamp.data.model.CountryModel
import app.navigation2.ConfigFactory
import app.settings.CountrySettingsCallback
import app.settings.CountrySettingsFragmentArgs
import app.settings.CountrySettingsViewModel
import flavor.FlavorConfigurator
import app.json.GsonProvider
import ch.nzz.vamp.objects.Status
import logging.AppLog
import app.actions.HomeViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.snackbar.SnackbarData

class CountrySettingsFragment : Fragment(R.layout.fragment_settings_country) {
    var binding: FragmentSettingsCountryBinding? = null
    /**
     * This public Lazy holds the activity-scoped HomeViewModel. appViewModel delegates to it, so
     * both resolve to the same instance.
     */
    val appViewModelLazy: Lazy<HomeViewModel> = activityViewModel()
    private val appViewModel by appViewModelLazy
    val countryViewModel by viewModel<CountrySettingsViewModel>()
    private val argsViewModel by navArgs<CountrySettingsFragmentArgs>()

    private val gsonProvider: GsonProvider by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The callback is tied to this fragment's lifecycle, and a back press just pops the back
        // stack.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().popBackStack()
            }
        })
    }

    /**
     * selectedCountry holds the argument's country. pendingCountry holds the one last passed
     * through selectCountry, and that is the value saved.
     */
    @JvmField var selectedCountry = CountryModel.CH
    @JvmField var pendingCountry = CountryModel.CH

    /** The flavor's configurator (ConfigFactory), which styles the screen for the user. */
    val analyticsLazy: Lazy<ConfigFactory> = inject()
    private val flavorConfig: FlavorConfigurator by analyticsLazy

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val argumentsJson = gsonProvider.gson.toJson(argsViewModel)
        val name = if (argumentsJson != null) {
            "CountrySettingsFragment, arguments: $argumentsJson"
        } else {
            "CountrySettingsFragment"
        }

        AppLog.let {
            it.event("ScreenEnter")
            it.screen(name)
        }

        binding = FragmentSettingsCountryBinding.bind(requireView())

        // The argument is compared case-insensitively against each CountryModel type. A missing or
        // unknown value falls back to CH, so "de" gives DE and "fr" gives CH.
        selectedCountry =
            CountryModel.values().firstOrNull { it.type.equals(argsViewModel.defaultCountry, ignoreCase = true) }
                ?: CountryModel.CH

        // This runs after the binding is set, because selectCountry does nothing while binding is
        // null.
        selectCountry(selectedCountry.type)

        binding?.let { currentBinding ->
            currentBinding.toolbarLayout.let {
                it.imageOrText.text = getString(R.string.settings_country_title)
                it.actionView.setOnClickListener { findNavController().popBackStack() }
            }

            currentBinding.chLabel.setOnClickListener {
                countryViewModel.selectCountry(CountryModel.CH.type)
            }

            currentBinding.chRadioButton.setOnClickListener {
                countryViewModel.selectCountry(CountryModel.CH.type)
            }

            flavorConfig
            currentBinding.deLabel.setOnClickListener {
                countryViewModel.selectCountry(CountryModel.DE.type)
            }

            currentBinding.deRadioButton.setOnClickListener {
                countryViewModel.selectCountry(CountryModel.DE.type)
            }
            flavorConfig
        }

        countryViewModel.country.observe(viewLifecycleOwner) {
            // The cast assumes the live data carries only CountryModel values.
            selectCountry((it as CountryModel).type)
        }

        // A loading status hides the content behind the progress bar. Only an Error status reads
        // error.value, and any other finished status leaves failedStatus null, so no snackbar
        // appears.
        countryViewModel.status.observe(viewLifecycleOwner) { status ->
            val isLoading = status == Status.Loading

            binding?.let {
                it.settingsCountryProgressBar.isVisible = isLoading
                it.settingsCountryContent.isVisible = isLoading == false
            }

            if (isLoading == false) {
                val failedStatus = countryViewModel.error.value.takeIf { status == Status.Error } as Exception?

                failedStatus?.let {
                    appViewModel.showSnackbar(
                        SnackbarData(
                            text = failedStatus.message
                        ),
                    )
                }
            }
        }

        // This follows the same loading and error handling as status. A finished selection without
        // Error then saves the choice.
        countryViewModel.selection.observe(viewLifecycleOwner) { status ->
            val isLoading = status == Status.Loading

            binding?.let {
                it.settingsCountryProgressBar.isVisible = isLoading
                it.settingsCountryContent.isVisible = isLoading == false
            }

            if (isLoading == false) {
                val failedStatus = countryViewModel.error.value.takeIf { status == Status.Error } as Exception?

                if (failedStatus != null) {
                    appViewModel.showSnackbar(
                        SnackbarData(
                            text = failedStatus.message
                        ),
                    )
                } else {
                    // Saves the country most recently passed through selectCountry, not
                    // selectedCountry from the argument.
                    countryViewModel.saveUserSelection(pendingCountry)
                }
            }
        }

        // The user stream is handled by a CountrySettingsCallback built with this fragment and
        // code 3.
        appViewModel.user.observe(viewLifecycleOwner, CountrySettingsCallback(this, 3))
        // A failed save is reported by the main view model; a country set here is applied to the
        // app, which then returns to the home screen.
        countryViewModel.error.observe(viewLifecycleOwner, CountrySettingsCallback(this, 0))
        // This is the second observer of country, after the one above, so every change reaches
        // both.
        countryViewModel.country.observe(viewLifecycleOwner, CountrySettingsCallback(this, 2))
    }

    /**
     * For an unknown type, pendingCountry falls back to CH. The radio buttons, however, change
     * only on an exact CH or DE match, so for example "de" records DE but leaves both buttons as
     * they were.
     */
    fun selectCountry(type: String) {
        binding?.let {
            val country = CountryModel.values().firstOrNull { model -> model.type.equals(type, ignoreCase = true) }
                ?: CountryModel.CH

            pendingCountry = country
            val isSwitzerland = type == CountryModel.CH.type

            if (isSwitzerland) {
                it.chRadioButton.isChecked = true
                it.deRadioButton.isChecked = false
            } else if (type == CountryModel.DE.type) {
                it.chRadioButton.isChecked = false
                it.deRadioButton.isChecked = true
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        AppLog.let {
            it.event("ScreenExit")
            it.screen("CountrySettingsFragment")
        }
        // Clearing the binding makes selectCountry and the status observers skip their view
        // updates while no view exists.
        binding = null
    }

    companion object {
        const val defaultFlag = 0
    }
}
