/*
 * Lets the user pick one of three night modes (follow system, light, dark) from checkable views,
 * starting from the value stored in the AccountViewModel's theme property. A click goes to
 * onThemeSelected, which ignores the stored mode and unknown modes, calls applyTheme and then
 * tracks the choice. applyTheme always updates the check marks, but it stores and applies the mode
 * only when currentTheme differs from initialTheme. As a result, the first call in onViewCreated
 * only marks the saved option.
 */
package ch.nzz.vamp.settings.theme

import org.koin.android.ext.android.getKoin
import usermenu.AccountHelper
import analytics.Tracker
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import ch.azmedien.az_live_baselland.R
import ch.azmedien.az_live_baselland.databinding.FragmentSettingsThemeBinding
import ch.nzz.vamp.tracking.ThemeInteraction
import logging.AppLog
import main.MainViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.viewmodel.AccountViewModel
import app.config.AppPreferencesManager

/**
 * A [Fragment] to choose between the system, light and dark theme
 */
class ThemeSettingsFragment : Fragment(R.layout.fragment_settings_theme) {
    /** Shows the signed-in user in this screen's user views (ConsentCallback's user cases). */
    val accountHelper: Lazy<AccountHelper> = lazy { AccountHelper(getKoin().get()) }


    private var binding: FragmentSettingsThemeBinding? = null

    private val preferences by viewModel<AccountViewModel>()

    private val settingsViewModel: MainViewModel by sharedViewModel()

    private val tracker: Tracker by inject()

    private val themeRepository: AppPreferencesManager by inject()

    /**
     * initialTheme holds the mode last stored and currentTheme the mode last shown, and both stay
     * -1 until onViewCreated reads the stored value.
     */
    private var initialTheme = -1
    private var currentTheme = -1

    override fun onDestroyView() {
        super.onDestroyView()
        AppLog.logger.tag("ScreenExit")
        AppLog.logger.i("ThemeSettingsFragment")
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppLog.logger.tag("ScreenEnter")
        AppLog.logger.i("ThemeSettingsFragment")

        binding = FragmentSettingsThemeBinding.bind(requireView())

        currentTheme = preferences.theme
        // Setting both to the same value means the applyTheme call below changes only the check
        // marks and does not store or set the night mode again.
        initialTheme = currentTheme
        applyTheme(currentTheme)

        settingsViewModel.pages.observe(viewLifecycleOwner) { }

        binding?.let { b ->
            b.toolbarLayout.titleLabel.text = getString(R.string.settings_theme)
            b.toolbarLayout.backButton.setOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
            b.systemPreference.setOnClickListener {
                onThemeSelected(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            }
            b.lightPreference.setOnClickListener { onThemeSelected(AppCompatDelegate.MODE_NIGHT_NO) }
            b.darkPreference.setOnClickListener { onThemeSelected(AppCompatDelegate.MODE_NIGHT_YES) }
        }
    }

    /**
     * Example: the stored mode is MODE_NIGHT_NO and the user taps dark. The check passes, Dark is
     * chosen, applyTheme(MODE_NIGHT_YES) checks dark and stores YES because it differs from NO,
     * and then Dark is tracked.
     */
    fun onThemeSelected(mode: Int) {
        // The check compares against the stored value, not currentTheme, so tapping the option
        // already selected does nothing and sends no tracking event.
        if (preferences.theme == mode) return
        val newTheme = when (mode) {
            AppCompatDelegate.MODE_NIGHT_YES -> ThemeInteraction.Dark
            AppCompatDelegate.MODE_NIGHT_NO -> ThemeInteraction.Light
            AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM -> ThemeInteraction.System
            else -> return
        }
        // The theme is applied before tracking, and only the three known modes reach this line.
        applyTheme(mode)
        tracker.track(newTheme)
    }

    private fun applyTheme(mode: Int) {
        // If the view is gone, currentTheme keeps its old value, so the store step below finds
        // nothing changed and does nothing.
        binding?.let { b ->
            currentTheme = mode
            when (mode) {
                AppCompatDelegate.MODE_NIGHT_NO -> {
                    b.systemPreference.isChecked = false
                    b.lightPreference.isChecked = true
                    b.darkPreference.isChecked = false
                }
                AppCompatDelegate.MODE_NIGHT_YES -> {
                    b.systemPreference.isChecked = false
                    b.lightPreference.isChecked = false
                    b.darkPreference.isChecked = true
                }
                else -> {
                    // Any mode other than MODE_NIGHT_NO and MODE_NIGHT_YES marks the system
                    // option.
                    b.systemPreference.isChecked = true
                    b.lightPreference.isChecked = false
                    b.darkPreference.isChecked = false
                }
            }
        }
        // Store and apply the theme only when it differs from the one last stored
        if (initialTheme != currentTheme) {
            preferences.theme = currentTheme
            initialTheme = currentTheme
            // setDefaultNightMode acts on the whole app and can recreate activities that are
            // running.
            AppCompatDelegate.setDefaultNightMode(currentTheme)
        }
    }
}
