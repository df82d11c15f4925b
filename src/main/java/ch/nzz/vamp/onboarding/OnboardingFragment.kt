/*
 * Wires the onboarding screen to its view model. On view creation it builds a ToolbarBinding over
 * the error, progress and steps views, may change the steps graph's start, and registers four
 * observers, for status, notifications, events and regions, that call back into this fragment. The
 * back callback takes the fragment as its lifecycle owner, so it is active only while the fragment
 * is started and is removed when it is destroyed.
 */
package ch.nzz.vamp.onboarding

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import app.config.ConfigManager
import app.home.handlers.CallbackObserver
import app.onboarding.NotificationSettingsViewModel
import app.onboarding.OnboardingObserver
import app.ui.binding.ToolbarBinding
import ch.azmedien.az_live_baselland.R
import flavor.FlavorConfigurator
import logging.AppLog
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The onboarding screen: hosts the steps (res/xml/onboarding_graph.xml) in a child NavHostFragment,
 * shows a progress view while the notification settings load and an error view when that fails,
 * and leaves the back stack once the submit step has sent the onboarding. When the config gives
 * regions, the steps begin with the region step instead of the first step.
 */
class OnboardingFragment : Fragment(R.layout.fragment_onboarding) {
    val flavorConfigurator: FlavorConfigurator by inject()
    private val configManager: ConfigManager by inject()
    /** Shared with the steps and the submit step, which reach it through [onboardingScopedViewModel]. */
    val viewModel: NotificationSettingsViewModel by viewModel()
    /** imageOrText is the progress view, actionView the steps' container, dividerView the error view. */
    var binding: ToolbarBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigateBack()
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppLog.tag("ScreenEnter")
        AppLog.i("OnboardingFragment")
        // The cast requires fragment_onboarding's root to be a FrameLayout; the three lookups
        // search only below that root.
        binding = ToolbarBinding(
            view as FrameLayout,
            ViewBindings.findChildViewById(view, R.id.onboarding_error),
            ViewBindings.findChildViewById(view, R.id.onboarding_progress),
            ViewBindings.findChildViewById(view, R.id.onboarding_nav_host),
            null,
            17,
        )
        // Runs only when savedInstanceState is null, so re-creation after a restore does not set
        // the graph again. isNullOrEmpty treats a missing config, missing regions and an empty
        // list alike, all leaving the layout's own graph unchanged.
        if (savedInstanceState == null && !configManager.config?.regions?.regions.isNullOrEmpty()) {
            stepsNavHost()?.navController?.let { steps ->
                steps.graph = steps.navInflater.inflate(R.xml.onboarding_graph).apply {
                    startDestination = R.id.onBoardingRegionStepFragment
                }
            }
        }
        // Bound to viewLifecycleOwner, so the observers are removed with the view rather than
        // outliving it until the fragment is destroyed.
        viewModel.status.observe(viewLifecycleOwner, CallbackObserver(19, OnboardingObserver(this, 0)))
        viewModel.notifications.observe(viewLifecycleOwner, CallbackObserver(20, OnboardingObserver(this, 1)))
        viewModel.events.observe(viewLifecycleOwner, CallbackObserver(21, OnboardingObserver(this, 2)))
        viewModel.regions.observe(viewLifecycleOwner, CallbackObserver(22, OnboardingObserver(this, 3)))
    }

    /** Back goes to the previous step; from the first step it leaves the onboarding. */
    fun navigateBack() {
        // A null host gives null, which != true treats like a failed pop, so in either case the
        // outer controller pops this screen.
        if (stepsNavHost()?.navController?.popBackStack() != true) {
            findNavController().popBackStack()
        }
    }

    /**
     * This is as with a nullable type, not as?, so a missing fragment gives null but a fragment of
     * another type throws ClassCastException.
     */
    private fun stepsNavHost(): NavHostFragment? =
        childFragmentManager.findFragmentById(R.id.onboarding_nav_host) as NavHostFragment?

    override fun onDestroyView() {
        super.onDestroyView()
        AppLog.tag("ScreenExit")
        AppLog.i("OnboardingFragment")
        // Clearing the binding keeps the destroyed view tree from being held until the next
        // onViewCreated.
        binding = null
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}

/**
 * The view model of the onboarding screen around a step: the steps and the submit step sit in its
 * child NavHostFragment, so it is their parent's parent.
 */
fun Fragment.onboardingScopedViewModel(): Lazy<NotificationSettingsViewModel> =
    viewModel(ownerProducer = { requireParentFragment().requireParentFragment() })
