package ch.nzz.vamp.login

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Space
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts.StartIntentSenderForResult
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import app.actions.HomeViewModel
import app.config.ConfigManager
import app.config.ProfilingFeatureFlags
import app.config.SessionState
import app.home.handlers.CallbackObserver
import app.login.LoginClickListener
import app.login.LoginFragmentArgs
import app.login.LoginStatusConstants
import app.login.LoginStep
import app.login.LoginViewModel
import app.ui.binding.SheetBinding
import ch.azmedien.az_live_baselland.R
import ch.nzz.vamp.views.customfont.FontButton
import ch.nzz.vamp.views.customfont.FontTextView
import ch.nzz.vamp.objects.Status
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import timber.log.Timber

/**
 * Hosts the login steps in a child NavHostFragment and drives the header, progress bar and footer
 * button from the LoginViewModel state.
 */
class LoginFragment : Fragment(R.layout.fragment_login) {

    /*
     * Navigation args
     */

    private val args: LoginFragmentArgs by navArgs()

    /*
     * View model
     */

    // View model to manage the login data flows (the activity's, which the steps share)
    val loginViewModel: LoginViewModel by activityViewModel()

    // View model to manage the account details (the activity's, which holds the signed-in user)
    val accountViewModel: HomeViewModel by activityViewModel()

    /*
     * Private vars
     */

    // Binding of the login layout, released in onDestroyView
    private var binding: SheetBinding? = null

    // The NavController of the child NavHostFragment in this view
    private var navController: NavController? = null

    // State for the current active step
    @Suppress("unused")
    private var step: LoginStep? = null

    /*
     * Lazy vars
     */

    private val featureFlags: ProfilingFeatureFlags by inject()

    // Configuration for our application
    private val config: ConfigManager by inject()

    // Session state of the user
    private val sessionState: SessionState by inject()

    /*
     * Launchers
     */

    // Launcher to resolve the saved credentials of the user
    private val credentialsLauncher =
        registerForActivityResult(StartIntentSenderForResult()) {
            // Whatever the launcher result, the saved credentials are fetched again.
            loginViewModel.fetchSavedCredentials()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Handle the back navigation ourselves
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            // Back presses go through navigateToHome so the configured screens are popped instead
            // of only the top one.
            navigateToHome()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Timber.tag("ScreenExit").i("LoginFragment")
        // Dropped so the destroyed view hierarchy is not kept alive while the fragment instance
        // survives.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.tag("ScreenEnter").i("LoginFragment")

        requireView().run {
            // Every view of the layout is required
            fun missingView(id: Int): Nothing =
                throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))

            val progressBar = ViewBindings.findChildViewById<FrameLayout>(this, R.id.fragment_login_progress_bar)
                ?: missingView(R.id.fragment_login_progress_bar)
            val footerButton = ViewBindings.findChildViewById<FontButton>(this, R.id.login_footer_btn)
                ?: missingView(R.id.login_footer_btn)
            val header = ViewBindings.findChildViewById<ConstraintLayout>(this, R.id.login_header)
                ?: missingView(R.id.login_header)
            val headerBack = ViewBindings.findChildViewById<ImageView>(this, R.id.login_header_back)
                ?: missingView(R.id.login_header_back)
            val headerLogo = ViewBindings.findChildViewById<ImageView>(this, R.id.login_header_logo)
                ?: missingView(R.id.login_header_logo)
            val headerSpace = ViewBindings.findChildViewById<Space>(this, R.id.login_header_space)
                ?: missingView(R.id.login_header_space)
            val headerTitle = ViewBindings.findChildViewById<FontTextView>(this, R.id.login_header_title)
                ?: missingView(R.id.login_header_title)
            val stepsContainer =
                ViewBindings.findChildViewById<FragmentContainerView>(this, R.id.login_steps_container)
                    ?: missingView(R.id.login_steps_container)

            // The root is cast to ConstraintLayout; a layout with another root type throws here.
            binding = SheetBinding(
                this as ConstraintLayout,
                progressBar,
                footerButton,
                header,
                headerBack,
                headerLogo,
                headerSpace,
                headerTitle,
                stepsContainer
            )

            // Null if the container holds no NavHostFragment, which leaves navController null and
            // the step navigation a no-op.
            val fragment =
                childFragmentManager.findFragmentById(R.id.login_steps_container) as NavHostFragment?
            navController = fragment?.navController
        }

        binding?.run {
            // Setup click listeners
            header.setOnClickListener(LoginClickListener(this@LoginFragment, 1))
            (footerButton as FontButton).setOnClickListener(LoginClickListener(this@LoginFragment, 0))
        }

        // Only on a fresh start; after recreation the child NavHostFragment restores its own back
        // stack, so navigating again would push a duplicate step.
        if (savedInstanceState == null) {
            // Navigate to the mail check if it is needed
            try {
                // forceRegwall takes precedence and skips the mail check step, marking the status
                // as success directly.
                if (args.forceRegwall) loginViewModel.postStatus(LoginStatusConstants.successState)
                else if (sessionState.isOnboarded() || args.forceMailCheck) {
                    // The mail check step is shown for onboarded users or when forceMailCheck is
                    // set; other cases leave the start destination.
                    navController?.navigate(R.id.action_global_loginMailCheckStepFragment, Bundle(), null)
                    loginViewModel.postStatus(LoginStatusConstants.loadingState)
                }
            } catch (e: Exception) {
                // Navigation to the mail check is not available
            }
        }

        // Setup observers
        loginViewModel.loginStatus.observe(
            viewLifecycleOwner,
            CallbackObserver(13) { value -> updateHeaderWithLoginStatus(value as Status?) }
        )
        loginViewModel.emailCheck.observe(
            viewLifecycleOwner,
            CallbackObserver(13) { value -> updateSwipeIfCheckEmail(value == true) }
        )
        loginViewModel.statusLiveData.value.observe(
            viewLifecycleOwner,
            CallbackObserver(13) { value -> if (activity != null) updateBottomBarStatus(value as? LoginStep) }
        )
        loginViewModel.eventLiveData.value.observe(
            viewLifecycleOwner,
            CallbackObserver(13) { value -> (value as? LoginStep)?.let { updateActiveStep(it) } }
        )
        loginViewModel.resultLiveData.value.observe(
            viewLifecycleOwner,
            CallbackObserver(13) { value -> updateResult(value as CharSequence? ?: "") }
        )
        accountViewModel.isUserLoggedIn.observe(viewLifecycleOwner, CallbackObserver(14) { isSynced ->
            if (isSynced == true) {
                // Once signed in, the data and the user are reloaded (forced).
                accountViewModel.refreshData(true)
            }
        })
        accountViewModel.user.observe(viewLifecycleOwner, CallbackObserver(14) {
            // Every user update loads the in-app prompts (thunder elements) for that user again.
            accountViewModel.loadThunderElements()
        })
    }

    /**
     * Updates the UI of the header
     *
     * @param loginStatus The status of the displayed fragment
     */
    private fun updateHeaderWithLoginStatus(loginStatus: Status?) {
        // Only the loading state shows the progress bar
        binding?.progressBar?.isGone = loginStatus != Status.Loading
    }

    /**
     * Updates the bottom bar status
     *
     * @param step The status or action which is handled by the current event.
     */
    private fun updateBottomBarStatus(step: LoginStep?) {
        // We only display the footer button if we are ready to login
        (binding?.footerButton as FontButton?)?.isVisible = step == LoginStatusConstants.successState
    }

    /**
     * Stores the currently active step
     *
     * @param step The status or action which is handled by the current event.
     */
    private fun updateActiveStep(step: LoginStep) {
        // Stored only; nothing in this class reads it back.
        this.step = step
    }

    /**
     * Updates the post login process
     *
     * @param result The result of the login
     */
    private fun updateResult(result: CharSequence) {
        // Only the exact string SUCCESS closes the login; any other result leaves the screen open.
        if (result == "SUCCESS") {
            // The result is taken, so that the next login screen does not close on it at once.
            loginViewModel.resultLiveData.value.value = ""
            accountViewModel.isUserLoggedIn.value = true
            try {
                // Failures are swallowed when the controller is no longer reachable, for example
                // after the view is gone.
                findNavController().popBackStack()
            } catch (e: Exception) {
                // The navigation controller is not available anymore
            }
        }
    }

    private fun updateSwipeIfCheckEmail(isChecked: Boolean) {
        if (isChecked) {
            // Moves on to the field step once the email check reports true; false keeps the
            // current step.
            navController?.navigate(R.id.action_global_loginFieldStepFragment)
        }
    }

    fun navigateToHome() {
        // Navigate to the proper entry to remove fragments from backstack if needed
        try {
            // A subdepartment regwall pops straight back to home, keeping home on the stack.
            if (args.subdepartmentRegwall) findNavController().popBackStack(
                R.id.homeFragment, false
            )
            else repeat(args.screensToPopOnBackNavigation) {
                if (findNavController().currentDestination?.id != R.id.homeFragment)
                    findNavController().popBackStack()
            }
        } catch (e: Exception) {
            // Fall back to simply returning to the home
            findNavController().popBackStack(R.id.homeFragment, false)
        }
    }

    fun handleLoginStep() {
        // Pops within the child graph first; the status only advances when a step was actually
        // removed.
        if (navController?.popBackStack() == true) {
            // Handle which step we need to step forward or finish the login if available
            val currentStep = loginViewModel.statusLiveData.value.value
            // Cycle: idle and error go to loading, loading goes to success, and success closes the
            // whole login screen.
            when (currentStep) {
                LoginStatusConstants.successState -> findNavController().popBackStack()
                LoginStatusConstants.errorState -> loginViewModel.postStatus(LoginStatusConstants.loadingState)
                LoginStatusConstants.loadingState -> loginViewModel.postStatus(LoginStatusConstants.successState)
                LoginStatusConstants.idleState -> loginViewModel.postStatus(LoginStatusConstants.loadingState)
                else -> {}
            }
        } else {
            // No step left in the login process, navigate home
            navigateToHome()
        }
    }

    companion object {
        /** Read by the shared observers and listeners of this screen to load the class first. */
        const val DEFAULT_VALUE = 0
    }
}
