/*
 * Logs the screen entry, routes the shared view model's events to a consent callback, and on first
 * creation starts the region job on the IO dispatcher. The job runs in the view model's scope
 * rather than the fragment's, so it outlives this fragment and ends only when it completes or that
 * view model is cleared.
 */
package ch.nzz.vamp.onboarding

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import app.actions.ConsentCallback
import app.home.handlers.CallbackObserver
import app.onboarding.OnboardingSubmitFragmentArgs
import app.onboarding.RegionCheckJob
import logging.AppLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The last onboarding step: sends the onboarding (notification settings) and stores the region
 * passed in, on the onboarding screen's view model; when that is done the onboarding leaves the back
 * stack. It shows nothing of its own: the onboarding screen shows the progress.
 */
class OnboardingSubmitFragment : Fragment() {
    private val args: OnboardingSubmitFragmentArgs by navArgs()
    private val viewModel by onboardingScopedViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLog.tag("ScreenEnter")
        AppLog.i("OnboardingSubmitFragment")
        viewModel.events.observe(this, CallbackObserver(24, ConsentCallback(this, 5)))
        // A saved state means the fragment was recreated after the job had already started, so the
        // job is not started twice.
        if (savedInstanceState == null) {
            val region = args.region
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                RegionCheckJob.run(viewModel, region)
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
