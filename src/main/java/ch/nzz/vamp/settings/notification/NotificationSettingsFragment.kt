/*
 * Shows a list of notification settings that the view model loads, and shows a loading indicator
 * while the view model's status is Loading. The fragment passes itself to the list adapter as the
 * ToggleListener, so a switch changed in a row comes back through onSettingChanged and goes on to
 * the view model. The binding lives only from onViewCreated to onDestroyView, and every observer
 * is tied to viewLifecycleOwner.
 */
package ch.nzz.vamp.settings.notification

import analytics.Tracker
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import ch.azmedien.az_live_baselland.R
import ch.azmedien.az_live_baselland.databinding.FragmentSettingsNotificationBinding
import ch.nzz.vamp.objects.Status
import logging.AppLog
import main.MainViewModel
import app.onboarding.NotificationSettingsViewModel
import app.onboarding.ToggleListener
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * A [Fragment] listing the notification settings
 */
class NotificationSettingsFragment : Fragment(R.layout.fragment_settings_notification), ToggleListener {
    /**
     * Set to null in onDestroyView so the fragment keeps no view after its view is gone, which is
     * why the observer lambdas reach it with safe calls.
     */
    private var binding: FragmentSettingsNotificationBinding? = null
    private val viewModel: NotificationSettingsViewModel by viewModel()
    private val settingsViewModel: MainViewModel by sharedViewModel()

    private val tracker: Tracker by inject()

    override fun onSettingChanged(id: Int, enabled: Boolean) {
        // The id and enabled state come from the row, and the second and fourth arguments are the
        // same for every toggle on this screen.
        viewModel.toggleNotification(id, -1, enabled, true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AppLog.logger.tag("ScreenExit")
        AppLog.logger.i("NotificationSettingsFragment")
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppLog.logger.tag("ScreenEnter")
        AppLog.logger.i("NotificationSettingsFragment")

        val b = FragmentSettingsNotificationBinding.bind(requireView())
        binding = b
        b.recyclerView.setHasFixedSize(true)
        b.toolbarLayout.titleLabel.text = getString(R.string.settings_notification)
        b.toolbarLayout.backButton.setOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }

        // Loading starts before the observers below are attached, and LiveData gives its latest
        // value to an observer once it becomes active, so an early result is still shown.
        viewModel.loadNotifications()

        // Every status other than Loading hides the indicator.
        viewModel.status.observe(viewLifecycleOwner) { isLoading ->
            binding?.loading?.visibility = if (isLoading == Status.Loading) View.VISIBLE else View.GONE
        }

        viewModel.notifications.observe(viewLifecycleOwner) {
            // Each time the list is emitted, a new adapter replaces the whole list instead of
            // updating single rows.
            binding?.recyclerView?.adapter = NotificationConfigAdapter(it, this)
        }

        settingsViewModel.pages.observe(viewLifecycleOwner) { }
    }

}
