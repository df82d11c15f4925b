/*
 * Shows the audio autoplay switch, starting from the value in the navigation arguments and sending
 * each change to SettingsViewModel.toggleLeandingAudio. The arguments are logged as JSON on screen
 * entry. Screen exit is logged in onDestroyView, where the binding is also cleared.
 */
package ch.nzz.vamp.settings.audio

import org.koin.android.ext.android.getKoin
import usermenu.AccountHelper
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import audio.AudioSettingsViewModel
import ch.azmedien.az_live_baselland.R
import ch.azmedien.az_live_baselland.databinding.FragmentSettingsAudioBinding
import flavor.FlavorConfigurator
import app.json.GsonProvider
import logging.AppLog
import app.actions.HomeViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import settings.SettingsViewModel

class AudioSettingsFragment : Fragment(R.layout.fragment_settings_audio) {
    /** Shows the signed-in user in this screen's user views (ConsentCallback's user cases). */
    val accountHelper: Lazy<AccountHelper> = lazy { AccountHelper(getKoin().get()) }

    private var binding: FragmentSettingsAudioBinding? = null
    /**
     * Despite its type name, this holds the navigation arguments, of which only autoPlay is read.
     */
    private val audioViewModel by navArgs<AudioSettingsViewModel>()
    /**
     * This view model is scoped to this fragment, so it is a separate instance from the one the
     * settings list uses.
     */
    private val settingsViewModel by viewModel<SettingsViewModel>()
    private val appViewModel by activityViewModel<HomeViewModel>()

    private val flavorConfig: FlavorConfigurator by inject()

    private val gsonProvider: GsonProvider by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The arguments are turned into JSON only for the log line. A null result leaves just the
        // screen name.
        val argumentsJson = gsonProvider.gson.toJson(audioViewModel)
        val name = if (argumentsJson != null) {
            "AudioSettingsFragment, arguments: $argumentsJson"
        } else {
            "AudioSettingsFragment"
        }

        AppLog.logger.let {
            it.tag("ScreenEnter")
            it.i(name)
        }

        binding = FragmentSettingsAudioBinding.bind(requireView())
        appViewModel.user.observe(viewLifecycleOwner) {}

        binding?.let { currentBinding ->
            currentBinding.toolbarLayout.let {
                it.imageOrText.text = getString(R.string.settings_audio_title)
                it.actionView.setOnClickListener { findNavController().popBackStack() }
            }

            // The value is set before the listener is attached, so the initial state is not
            // reported as a change.
            currentBinding.autoPlaySwitch.isChecked = audioViewModel.autoPlay

            flavorConfig

            currentBinding.autoPlaySwitch.setOnCheckedChangeListener { _, isChecked ->
                settingsViewModel.toggleLeandingAudio(isChecked)
            }

            // Tapping the label flips the switch, which fires the change listener the same way a
            // direct tap does.
            currentBinding.autoPlayLabel.setOnClickListener {
                currentBinding.autoPlaySwitch.isChecked = !currentBinding.autoPlaySwitch.isChecked
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        AppLog.logger.let {
            it.tag("ScreenExit")
            it.i("AudioSettingsFragment")
        }
        // Clearing the binding lets the view be freed while the fragment stays on the back stack.
        binding = null
    }
}
