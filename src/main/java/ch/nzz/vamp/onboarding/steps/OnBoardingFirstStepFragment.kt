/*
 * Shows the first onboarding screen. Creating the view logs a screen-enter entry, binds the layout
 * and wires its single button to a file-level click helper, and tearing the view down logs a
 * screen-exit entry.
 */
package ch.nzz.vamp.onboarding.steps

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.actions.ClickDispatcher2
import ch.azmedien.az_live_baselland.R
import ch.azmedien.az_live_baselland.databinding.FragmentOnboardingFirstBinding
import flavor.FlavorConfigurator
import logging.AppLog
import org.koin.android.ext.android.inject

class OnBoardingFirstStepFragment : Fragment(R.layout.fragment_onboarding_first) {
    private val presenter: FlavorConfigurator by inject()

    override fun onDestroyView() {
        super.onDestroyView()
        AppLog.tag("ScreenExit")
        AppLog.i("OnBoardingFirstStepFragment")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppLog.tag("ScreenEnter")
        AppLog.i("OnBoardingFirstStepFragment")
        val binding = FragmentOnboardingFirstBinding.bind(requireView())
        // Resolves the injected configurator once the view is bound.
        presenter
        // The listener ignores the clicked button and passes the fragment's root view to onClick.
        binding.onboardingFragmentFirstButton.setOnClickListener { onClick(view) }
    }

    companion object {
        const val stepIndex = 0
    }
}


/**
 * Each click builds a new ClickDispatcher2 from the given view and 7, then forwards that same view
 * to it.
 */
private fun onClick(view: View) {
    ClickDispatcher2(view, 7).onClick(view)
}
