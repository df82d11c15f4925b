/*
 * Shows the user settings screen with back, change-password and logout buttons. All three buttons
 * use UserSettingsClickListener and are told apart by the numbers 0, 1 and 2. On first creation
 * the toolbar title comes from the navigation arguments. After the fragment is recreated, the
 * title comes from the value saved in onSaveInstanceState. On entry the arguments are logged as
 * JSON, and the binding lives only from onViewCreated to onDestroyView.
 */
package ch.nzz.vamp.settings.user

import app.config.ConfigManager
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import ch.azmedien.az_live_baselland.R
import ch.azmedien.az_live_baselland.databinding.FragmentSettingsUserBinding
import app.json.GsonProvider
import logging.AppLog
import main.MainViewModel
import androidx.navigation.NavController
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import user.UserSettingsViewModel
import settings.user.UserSettingsClickListener

class UserSettingsFragment : Fragment(R.layout.fragment_settings_user) {

    private var binding: FragmentSettingsUserBinding? = null

    /**
     * Filled from the fragment's navigation arguments, which supply the title on first creation.
     */
    private val userViewModel: UserSettingsViewModel by navArgs()
    val settingsViewModel: MainViewModel by sharedViewModel()
    private val navigator: NavController by inject()
    val tracker: ConfigManager by inject()
    private val gsonProvider: GsonProvider by inject()

    override fun onDestroyView() {
        super.onDestroyView()
        AppLog.logger.tag("ScreenExit")
        AppLog.logger.i("UserSettingsFragment")
        binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the title on screen. It is null if the view is gone, and in that case the restore
        // falls back to the placeholder title.
        outState.putString(BUNDLE_TITLE, binding?.toolbarLayout?.titleLabel?.text?.toString())
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The argument object is turned into JSON only for the screen-enter log line.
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
                    // Bundle.getString gives the placeholder when the key is missing or its value
                    // is null.
                    binding.titleLabel.text = savedInstanceState.getString(BUNDLE_TITLE, getString(R.string.settings_user_placeholder_title))
                } else {
                    binding.titleLabel.text = userViewModel.title
                }
                // Back navigates up here, unlike the other settings screens, which use the
                // activity's back dispatcher.
                binding.backButton.setOnClickListener(UserSettingsClickListener(this, 0))
            }
            // This button and the logout button use the same listener class, told apart by the
            // number passed with the fragment.
            b.changePasswordButton.setOnClickListener(UserSettingsClickListener(this, 1))
            b.logoutButton.setOnClickListener(UserSettingsClickListener(this, 2))
        }

        // Empty observer keeps the shared user LiveData active while this screen is shown.
        settingsViewModel.user.observe(viewLifecycleOwner) { }

    }

    companion object {
        /** Read by the click listener of this screen to load the class first. */
        const val DEFAULT_ID = 0
        /**
         * Key for the toolbar title, written in onSaveInstanceState and read in onViewCreated.
         */
        private const val BUNDLE_TITLE = "BUNDLE_TITLE"
    }
}
