/*
 * Shows a further onboarding step of notification toggles, built the same way as the second step.
 * onViewCreated binds the layout, wires the continue button, attaches the fragment's adapter and
 * observes the notifications of the fragment's own view model with a lifecycle-bound
 * CallbackObserver. Toggle changes flow back through onSettingChanged. Alongside that view model,
 * the fragment also exposes the onboarding-scoped view model as a lazy value.
 */
package ch.nzz.vamp.onboarding.steps

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import ch.azmedien.az_live_baselland.R
import ch.azmedien.az_live_baselland.databinding.FragmentOnboardingThirdBinding
import flavor.FlavorConfigurator
import logging.AppLog
import app.onboarding.NotificationAdapter
import app.onboarding.NotificationSettingsViewModel
import app.onboarding.ToggleListener
import app.actions.ClickDispatcher2
import app.actions.ConsentCallback
import app.home.handlers.CallbackObserver
import ch.nzz.vamp.data.model.Notification
import ch.nzz.vamp.onboarding.onboardingScopedViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class OnBoardingThirdStepFragment : Fragment(R.layout.fragment_onboarding_third),
    ToggleListener {
    private val presenter: FlavorConfigurator by inject()

    private val viewModel: NotificationSettingsViewModel by viewModel()
    /** The onboarding screen's view model, which holds the region chosen in the region step. */
    @JvmField
    val viewModelLazy: Lazy<NotificationSettingsViewModel> = onboardingScopedViewModel()
    /**
     * Starts empty and is built at construction time, so reading presenter here resolves the lazy
     * injection before any view exists.
     */
    val adapter = NotificationAdapter(
        emptyList(),
        presenter,
        this,
    )

    override fun onDestroyView() {
        super.onDestroyView()
        AppLog.tag("ScreenExit")
        AppLog.i("OnBoardingThirdStepFragment")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppLog.tag("ScreenEnter")
        AppLog.i("OnBoardingThirdStepFragment")
        val binding = FragmentOnboardingThirdBinding.bind(requireView())
        binding.weiterButton.setOnClickListener { onClick(it) }
        // Resolves the injected configurator once the view is bound.
        presenter
        binding.onboardingFragmentThirdNotificationsContainer.run {
            setHasFixedSize(true)
            adapter = this@OnBoardingThirdStepFragment.adapter
        }
        // Observed with viewLifecycleOwner, so updates stop after onDestroyView and a recreated
        // view subscribes again.
        viewModel.notifications.observe(
            viewLifecycleOwner,
            CallbackObserver(26, ConsentCallback(this, 7)),
        )
    }

    override fun onSettingChanged(position: Int, state: Boolean) {
        // Matches the second step except that the second argument is 1 instead of 0.
        viewModel.toggleNotification(position, 1, state, false)
    }

    companion object {
        const val stepIndex = 0
    }
}


/**
 * Replaces the adapter's rows with the given notification list.
 */
private fun OnBoardingThirdStepFragment.onNotificationsChanged(value: List<Notification>) {
    adapter.setData(value)
}

/**
 * Each click builds a new ClickDispatcher2 from this fragment and 9, then passes it the clicked
 * view.
 */
private fun OnBoardingThirdStepFragment.onClick(v: View) {
    ClickDispatcher2(this, 9).onClick(v)

}
