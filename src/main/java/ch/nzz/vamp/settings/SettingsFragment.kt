/*
 * Shows the settings list and routes each tap, deep link and permission result to the matching
 * screen or system page. The user from the activity-scoped HomeViewModel goes into
 * SettingsViewModel.loadSection. Each settingsItems list builds a new adapter, which is handed
 * this fragment as its SettingsCallback. The view model's actions stream carries further taps as
 * SettingsActions. All navigation goes through navigate, which ignores navigation failures. The
 * binding and the observers exist only between onViewCreated and onDestroyView.
 */
package ch.nzz.vamp.settings

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import ch.azmedien.az_live_baselland.R
import ch.azmedien.az_live_baselland.databinding.FragmentSettingsBinding
import ch.nzz.vamp.data.model.CountryModel
import ch.nzz.vamp.data.model.User
import app.config.ConfigManager
import flavor.FlavorConfigurator
import app.json.GsonProvider
import logging.AppLog
import app.actions.HomeViewModel
import app.notifications.NotificationPermissionManager
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import settings.SettingsAdapter
import settings.SettingsCallback
import settings.SettingsDeepLinkMappings
import settings.SettingsFragmentDirections
import settings.SettingsViewModel
import app.snackbar.SnackbarData

class SettingsFragment : Fragment(R.layout.fragment_settings), SettingsCallback {
    /**
     * Set in onViewCreated and cleared in onDestroyView, so it is null while no view exists. The
     * observers capture the local binding from onViewCreated instead of reading this field.
     */
    private var binding: FragmentSettingsBinding? = null

    val settingsViewModel by viewModel<SettingsViewModel>()
    val appViewModel by activityViewModel<HomeViewModel>()
    @JvmField var permissionPending = false
    /**
     * Holds the last user delivered by appViewModel.user. It is null until the first delivery, and
     * showUserProfile then falls back to a placeholder title.
     */
    private var user: User? = null

    private val config: ConfigManager by inject()

    private val gsonProvider: GsonProvider by inject()

    private val flavorConfig: FlavorConfigurator by inject()

    private val notificationPermissionHelper: NotificationPermissionManager by inject()

    /**
     * This is the country code passed to the country and personalisation screens. It starts at CH,
     * and nothing in this class changes it.
     */
    @JvmField var country: CountryModel = CountryModel.CH

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AppLog.logger.let {
            it.tag("ScreenEnter")
            it.i("SettingsFragment")
        }

        // Binds to the layout already inflated through the Fragment constructor, so no second
        // inflation happens.
        val binding = FragmentSettingsBinding.bind(requireView())
        this.binding = binding
        binding.toolbarLayout.actionView.setOnClickListener { findNavController().popBackStack() }
        binding.toolbarLayout.imageOrText.text = getString(R.string.settings_title)

        // Each new item list creates a fresh adapter rather than updating the existing one.
        settingsViewModel.settingsItems.observe(viewLifecycleOwner) { items ->
            binding.settingsRecyclerView.adapter = SettingsAdapter(items, this)
        }

        // Opens country settings with the type of the clicked screen. By contrast, the
        // SettingsCallback action below passes the fixed country field.
        settingsViewModel.countryClicked.observe(viewLifecycleOwner) { screen ->
            navigate(
                SettingsFragmentDirections.actionSettingsFragmentToSettingsCountryFragment(screen.type)
            )
        }

        // Any action not listed falls into the empty else branch and is ignored.
        settingsViewModel.actions.observe(viewLifecycleOwner) { action ->
            when (action) {
                is SettingsActions.SettingsCallback -> {
                    navigate(
                        SettingsFragmentDirections.actionSettingsFragmentToSettingsCountryFragment(
                            country.type
                        )
                    )
                }

                is SettingsActions.PersonalisationCallback -> {
                    navigate(
                        SettingsFragmentDirections.actionSettingsFragmentToAiPersonalisationFragment(
                            country.type
                        )
                    )
                }

                is SettingsActions.AudioSettingsCallback -> {
                    navigate(
                        SettingsFragmentDirections.actionSettingsFragmentToSettingsAudioFragment()
                    )
                }

                is SettingsActions.NotificationCallback -> {
                    openNotificationSettings()
                }

                is SettingsActions.AppVerisonCallback -> {
                    navigate(SettingsFragmentDirections.actionSettingsFragmentToAppVerisonFragment())
                }

                is SettingsActions.ContactCallback -> {
                    navigate(SettingsFragmentDirections.actionSettingsFragmentToContactFragment())
                }

                is SettingsActions.ShareCallback -> {
                    navigate(SettingsFragmentDirections.actionSettingsFragmentToShareFragment())
                }

                is SettingsActions.DataProtectionCallback -> {
                    navigate(SettingsFragmentDirections.actionSettingsFragmentToDataProtectionFragment())
                }

                is SettingsActions.UserSettingsCallback -> {
                    showUserProfile()
                }

                is SettingsActions.LoginCallback -> {
                    // The login entry calls logout on the shared view model rather than opening a
                    // screen.
                    appViewModel.logout()
                }

                else -> {}
            }
        }

        appViewModel.user.observe(viewLifecycleOwner) { user ->
            this.user = user
            // Every user emission reloads the sections with that user.
            settingsViewModel.loadSection(user)
        }

        // A settings deep link (MainActivity stores it in the shared view model) opens the screen
        // it names, once; the cases follow SettingsDeepLink's order (user info, notifications,
        // country edition, brightness, audio autoplay).
        appViewModel.deeplinkTab.observe(viewLifecycleOwner) { event ->
            val link = event.getContentIfNotHandled() ?: return@observe
            // The link's ordinal is looked up in the mapping table. The event is already marked
            // handled at this point, so a result outside 1 to 5 matches no branch and the link is
            // dropped.
            when (SettingsDeepLinkMappings.`$EnumSwitchMapping$0`[link.ordinal]) {
                1 -> showUserProfile()
                2 -> openNotificationSettings()
                3 -> navigate(SettingsFragmentDirections.actionSettingsFragmentToSettingsCountryFragment(country.type))
                4 -> navigate(ActionOnlyNavDirections(R.id.action_settingsFragment_to_themeSettingsFragment))
                // When audioAutoplay has no value yet, the audio screen opens with autoplay passed
                // as true.
                5 -> navigate(
                    SettingsFragmentDirections.actionSettingsFragmentToSettingsAudioFragment(
                        settingsViewModel.audioAutoplay.value ?: true
                    )
                )
            }
        }

        // Only USER_NAME picker events act here, and they make the shared view model load the user
        // again.
        appViewModel.pickerEvent.observe(viewLifecycleOwner) { event ->
            when (event.type) {
                USER_NAME -> {
                    appViewModel.reloadUser()
                }
            }
        }
    }


    /**
     * Any exception from the nav controller is caught and ignored, so the request simply does
     * nothing. One example is an action the current destination lacks, as after a fast double tap.
     */
    fun navigate(direction: NavDirections) {
        try {
            findNavController().navigate(direction)
        } catch (e: Exception) {
            // do nothing
        }
    }

    /**
     * With onboarding set in the config, the system permission dialog is launched if the manager
     * says to ask. Otherwise the in-app notification screen opens if permission is granted or was
     * never denied, and a snackbar is shown if it was denied. A null permissionLauncher makes the
     * first case do nothing. If onboarding is off or no config is loaded, the app's system
     * notification page opens instead.
     */
    override fun openNotificationSettings() {
        if (config.config?.general?.onBoarding == true) {
            if (notificationPermissionHelper.shouldRequestPermission(requireActivity())) {
                // Request permission
                notificationPermissionHelper.permissionLauncher?.launch(Manifest.permission.POST_NOTIFICATIONS)
            } else if (notificationPermissionHelper.hasPermission(requireActivity())) {
                // Permission already granted
                navigate(ActionOnlyNavDirections(R.id.action_settingsFragment_to_notificationSettingsFragment))
            } else if (!notificationPermissionHelper.permissionDenied) {
                // User has not denied before
                navigate(ActionOnlyNavDirections(R.id.action_settingsFragment_to_notificationSettingsFragment))
            } else if (notificationPermissionHelper.permissionDenied) {
                // User denied prior
                appViewModel.showSnackbar(SnackbarData(textStringRes = R.string.settings_notification_permission_denied))
            }
        } else {
            val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context?.packageName)
            startActivity(intent)
        }
    }

    /**
     * The profile screen's title argument is the user's full name, or the placeholder string when
     * there is no user or name.
     */
    override fun showUserProfile() {
        navigate(
            SettingsFragmentDirections.actionSettingsFragmentToUserSettingsFragment(
                user?.fullName ?: getString(
                    R.string.settings_user_placeholder_title
                )
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()

        AppLog.logger.let {
            it.tag("ScreenExit")
            it.i("SettingsFragment")
        }
        // Dropping the binding lets the view hierarchy be freed while the fragment stays on the
        // back stack.
        binding = null
    }

    companion object {
        /** The picker event type sent when the user's name was changed. */
        const val USER_NAME = "USER_NAME"
    }
}
