/*
 * Shows an onboarding step that lists notification toggles. onViewCreated binds the layout, wires
 * the continue button and attaches the fragment's NotificationAdapter to the list. It then
 * observes the view model's notifications through a CallbackObserver that is tied to the view
 * lifecycle. Each toggle the user flips comes back through onSettingChanged and is forwarded to
 * the view model.
 */
package ch.nzz.vamp.onboarding.steps

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import ch.azmedien.az_live_baselland.R
import ch.azmedien.az_live_baselland.databinding.FragmentOnboardingSecondBinding
import flavor.FlavorConfigurator
import logging.AppLog
import app.onboarding.NotificationAdapter
import app.onboarding.NotificationSettingsViewModel
import app.onboarding.ToggleListener
import app.actions.ClickDispatcher2
import app.actions.ConsentCallback
import app.home.handlers.CallbackObserver
import ch.nzz.vamp.data.model.Notification
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class OnBoardingSecondStepFragment : Fragment(R.layout.fragment_onboarding_second),
    ToggleListener {
    private val presenter: FlavorConfigurator by inject()
    private val viewModel: NotificationSettingsViewModel by viewModel()
    /**
     * Created with an empty list when the fragment is constructed, and rows arrive later through
     * setData. Reading presenter here resolves the lazy injection at construction time.
     */
    val adapter = NotificationAdapter(
        emptyList(),
        presenter,
        this,
    )

    override fun onDestroyView() {
        super.onDestroyView()
        AppLog.tag("ScreenExit")
        AppLog.i("OnBoardingSecondStepFragment")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppLog.tag("ScreenEnter")
        AppLog.i("OnBoardingSecondStepFragment")
        val binding = FragmentOnboardingSecondBinding.bind(requireView())
        binding.weiterButton.setOnClickListener { onClick(it) }
        // Resolves the injected configurator once the view is bound.
        presenter
        binding.onboardingFragmentSecondNotificationsContainer.run {
            setHasFixedSize(true)
            adapter = this@OnBoardingSecondStepFragment.adapter
        }
        // Because the observer is bound to viewLifecycleOwner, it stops receiving updates after
        // onDestroyView, and a rebuilt view registers a fresh one.
        viewModel.notifications.observe(
            viewLifecycleOwner,
            CallbackObserver(25, ConsentCallback(this, 6)),
        )
    }

    override fun onSettingChanged(position: Int, state: Boolean) {
        // Passes the row position and its new state, with 0 and false fixed for this step.
        viewModel.toggleNotification(position, 0, state, false)
    }

    companion object {
        const val stepIndex = 0
    }
}


/**
 * Replaces the adapter's rows with the given notification list.
 */
private fun OnBoardingSecondStepFragment.onNotificationsChanged(value: List<Notification>) {
    adapter.setData(value)
}

/**
 * Each click builds a fresh ClickDispatcher2 from this fragment and 8, then passes it the clicked
 * view.
 */
private fun OnBoardingSecondStepFragment.onClick(v: View) {
    ClickDispatcher2(this, 8).onClick(v)


}
