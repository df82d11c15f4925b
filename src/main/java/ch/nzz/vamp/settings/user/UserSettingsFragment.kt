package ch.nzz.vamp.settings.user

import analytics.Tracker
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import ch.azmedien.az_live_baselland.R
import ch.azmedien.az_live_baselland.databinding.FragmentSettingsUserBinding
import app.json.GsonProvider
import logging.AppLog
import main.MainViewModel
import navigation.Navigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import user.UserSettingsViewModel

class UserSettingsFragment : Fragment(R.layout.fragment_settings_user) {

    private var binding: FragmentSettingsUserBinding? = null

    /**
     * The nav arguments are used as this screen's user data; they are serialised to JSON below
     * only for the entry log.
     */
    private val userViewModel: UserSettingsViewModel by navArgs()
    private val settingsViewModel: MainViewModel by sharedViewModel()
    private val navigator: Navigator by inject()
    private val tracker: Tracker by inject()
    private val gsonProvider: GsonProvider by inject()

    override fun onDestroyView() {
        super.onDestroyView()
        AppLog.logger.tag("ScreenExit")
        AppLog.logger.i("UserSettingsFragment")
        binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The displayed title is saved so a recreated view shows it without going back to the
        // username in the arguments.
        outState.putString(BUNDLE_TITLE, binding?.toolbarLayout?.titleLabel?.text?.toString())
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null result falls back to logging the bare screen name.
        val info = gsonProvider.gson.toJson(userViewModel)
        (if (info != null) {
            "UserSettingsFragment, arguments: $info"
        } else "UserSettingsFragment").apply {
            AppLog.logger.tag("ScreenEnter")
            AppLog.logger.i(this)
        }

        binding = FragmentSettingsUserBinding.bind(requireView())

        settingsViewModel.pages.observe(viewLifecycleOwner) { }

        binding?.let { b ->
            b.toolbarLayout.let { binding ->
                if (savedInstanceState != null) {
                    binding.titleLabel.text = savedInstanceState.getString(BUNDLE_TITLE, getString(R.string.settings_user_placeholder_title))
                } else {
                    binding.titleLabel.text = userViewModel.title
                }
                // Back goes through the navigator here, unlike the other settings screens, which
                // use the activity's back dispatcher.
                binding.backButton.setOnClickListener { navigator.navigateBack() }
            }
            b.changePasswordButton.setOnClickListener { navigator.navigateToChangePassword() }
            b.logoutButton.setOnClickListener { navigator.navigateToLogout() }
        }

        // Empty observer keeps the shared userState LiveData active while this screen is shown.
        settingsViewModel.userState.observe(viewLifecycleOwner) { }

    }

    companion object {
        private const val BUNDLE_TITLE = "BUNDLE_TITLE"
    }
}
