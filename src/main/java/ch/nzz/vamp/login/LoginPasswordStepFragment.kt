/*
 * Handles the password step of a login flow: it shows the email carried over from the previous
 * step and takes the password. onViewCreated looks up five required child views in a fixed order
 * and wraps them in a DrawerBinding. It then attaches the click, text, focus and editor listeners,
 * observes the view model's registration data and sends a "display" tracking event. The email and
 * password fields are filled from the saved-state bundle (or, for the email, from the fragment
 * arguments) and written back in onSaveInstanceState. The binding exists only between
 * onViewCreated and onDestroyView, so later lifecycle callbacks reach it through safe calls.
 */
package ch.nzz.vamp.login

import app.actions.ClickDispatcher
import app.actions.ClickDispatcher2
import app.actions.ConsentCallback
import app.actions.HomeViewModel
import app.config.ConfigManager
import android.os.Bundle
import android.text.Editable
import android.view.View
import androidx.appcompat.widget.z2_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.ui.binding.DrawerBinding
import ch.azmedien.az_live_baselland.R
import ch.nzz.vamp.data.model.TrackingObject
import ch.nzz.vamp.views.NZZTextInputLayout
import ch.nzz.vamp.views.customfont.FontButton
import ch.nzz.vamp.views.customfont.FontTextInputEditText
import ch.nzz.vamp.views.customfont.FontTextView
import androidx.viewbinding.ViewBindings
import app.navigation2.CustomerSettings
import config.FlavorConfigurator
import app.home.handlers.CallbackObserver
import logging.AppLog
import app.login.FieldEditorActionListener
import app.login.FieldFocusListener
import app.login.LoginMailStepArgs
import app.login.LoginViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.tracking.TrackingManager

class LoginPasswordStepFragment : Fragment(R.layout.fragment_login_password) {

    // Widgets
    var binding: DrawerBinding? = null

    private val customerSettingsLazy = inject<CustomerSettings>()

    private val flavorConfiguratorLazy = inject<FlavorConfigurator>()

    @JvmField
    val argsLazy = navArgs<LoginMailStepArgs>()

    // View models
    @JvmField
    val viewModelLazy = viewModel<LoginViewModel>()

    /**
     * viewModel<> scopes its LoginViewModel to this fragment, while sharedViewModel<> gives the
     * instance held by the host activity; these are two separate objects, and registration is
     * observed on the fragment-scoped one.
     */
    @JvmField
    val loginViewModelLazy = sharedViewModel<LoginViewModel>()

    // Read by the lost-password button: the config's reset-password page, opened by the main view
    // model
    @JvmField
    val configLoaderLazy = inject<ConfigManager>()

    /**
     * Scoped to the host activity, so every fragment there that asks for it gets the same
     * HomeViewModel.
     */
    @JvmField
    val otherViewModelLazy = sharedViewModel<HomeViewModel>()

    private val trackerLazy = inject<TrackingManager>()

    /**
     * Assigned only from a saved bundle or from non-null arguments; reading it while unassigned
     * (setText in onActivityCreated, onSaveInstanceState) throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var email: String
    /**
     * Stays null until restored, and Bundle.putString accepts the null.
     */
    private var password: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Log
        val logger = AppLog.logger
        logger.tag("ScreenEnter")
        logger.i("LoginPasswordStepFragment")

        // HookButtonsAndInputs
        val rootView = requireView()
        // missingId always holds the id of the lookup in progress, so the exception below names
        // the first absent view. For example, if only the email view is missing, the throw reports
        // fragment_login_password_email.
        var missingId = R.id.fragment_login_lost_password_btn
        val lostPasswordButton = ViewBindings.findChildViewById<View>(rootView, R.id.fragment_login_lost_password_btn) as FontTextView?
        if (lostPasswordButton != null) {
            missingId = R.id.fragment_login_password_email
            val emailView = ViewBindings.findChildViewById<View>(rootView, R.id.fragment_login_password_email) as FontTextView?
            if (emailView != null) {
                missingId = R.id.fragment_login_password_next_btn
                val nextButton = ViewBindings.findChildViewById<View>(rootView, R.id.fragment_login_password_next_btn) as FontButton?
                if (nextButton != null) {
                    missingId = R.id.fragment_login_password_password_input
                    val passwordInput =
                        ViewBindings.findChildViewById<View>(rootView, R.id.fragment_login_password_password_input) as FontTextInputEditText?
                    if (passwordInput != null) {
                        missingId = R.id.fragment_login_password_password_input_container
                        val passwordInputContainer =
                            ViewBindings.findChildViewById<View>(rootView, R.id.fragment_login_password_password_input_container) as NZZTextInputLayout?
                        if (passwordInputContainer != null) {
                            // Casting the root throws ClassCastException if the layout's root is
                            // not a ConstraintLayout.
                            val drawerBinding = DrawerBinding(
                                rootView as ConstraintLayout,
                                lostPasswordButton,
                                emailView,
                                nextButton,
                                passwordInput,
                                passwordInputContainer,
                                5
                            )
                            binding = drawerBinding
                            // Resolves the flavor configuration before the listeners are attached
                            flavorConfiguratorLazy.value
                            // The listeners get the local drawerBinding object itself rather than
                            // reading the nullable binding field.
                            nextButton.setOnClickListener(ClickDispatcher(4, drawerBinding, this))
                            lostPasswordButton.setOnClickListener(ClickDispatcher2(this, 4))
                            passwordInput.addTextChangedListener(z2_2(drawerBinding, 3))
                            passwordInput.setOnFocusChangeListener(FieldFocusListener(drawerBinding, 1))
                            passwordInput.setOnEditorActionListener(FieldEditorActionListener(drawerBinding, 1))

                            // Bound to viewLifecycleOwner, so the observer is removed when the
                            // view is destroyed, in step with binding being cleared.
                            viewModelLazy.value.registration.observe(
                                viewLifecycleOwner,
                                CallbackObserver(
                                    17,
                                    ConsentCallback(this, 4)
                                )
                            )

                            // getString with a default returns "" both when the key is absent and
                            // when null was stored. A password saved as null therefore comes back
                            // as "".
                            if (savedInstanceState != null) {
                                email = savedInstanceState.getString("email", "")
                                password = savedInstanceState.getString("password", "")
                            }

                            // Runs on every onViewCreated, so recreating the view, for example
                            // after a configuration change, sends the event again.
                            val tracker = trackerLazy.value
                            val trackingObject = TrackingObject()
                            checkNotNull(trackingObject)
                            trackingObject.event.eventInfo.eventName = "Form Interaction"
                            trackingObject.event.eventInfo.eventAction = "display"
                            trackingObject.event.eventInfo.eventPosition = "2"
                            trackingObject.event.eventInfo.eventValue = ""
                            trackingObject.event.eventInfo.eventNonInteractive = "false"
                            trackingObject.event.eventInfo.type = "form"
                            trackingObject.event.eventInfo.componentID = "3"
                            trackingObject.event.eventInfo.componentName = "User Account"
                            trackingObject.event.category.primaryCategory = "user"
                            trackingObject.event.category.subCategory1 = "account"
                            trackingObject.event.category.subCategory2 = "login"
                            trackingObject.event.category.subCategory3 = "personal data"
                            tracker.track(trackingObject)
                            logger.d("TRACKING - ADD passwordFieldDisplayed")
                            return
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null; getResourceName gives the full
        // package:type/name form of the id.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Runs after onActivityCreated and re-reads the same keys, so with a bundle it sets the same
     * values again and touches no view.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            email = savedInstanceState.getString("email", "")
            password = savedInstanceState.getString("password", "")
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        if (savedInstanceState != null) {
            email = savedInstanceState.getString("email", "")
            password = savedInstanceState.getString("password", "")
            // isNullOrBlank covers both null and "", so only a non-blank password is written into
            // the topBar input.
            if (!password.isNullOrBlank()) {
                (binding?.topBar as FontTextInputEditText?)
                    ?.setText(Editable.Factory.getInstance().newEditable(password))
            }
        } else {
            // Without saved state, the email comes from the "email" argument, defaulting to "". If
            // arguments is null, email stays unassigned and the setText below throws.
            val arguments = arguments
            if (arguments != null) {
                email = arguments.getString("email", "")
            }
        }

        (binding?.mainView as FontTextView?)?.setText(email)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys are the ones read back in onViewStateRestored, onActivityCreated and
        // onViewCreated.
        outState.putString("email", email)
        outState.putString("password", password)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Log
        val logger = AppLog.logger
        logger.tag("ScreenExit")
        logger.i("LoginPasswordStepFragment")

        // Cleared so the views are not held after the view is destroyed; onActivityCreated and
        // onResume use safe calls and do nothing while it is null.
        binding = null
    }

    override fun onResume() {
        super.onResume()

        (binding?.bottomView as NZZTextInputLayout?)?.refreshState()
    }

    companion object {
        /** Read by the shared observers and listeners of this screen to load the class first. */
        const val DEFAULT_VALUE = 0

        /**
         * Class.toString yields "class " followed by the fully qualified name.
         */
        private val TAG = LoginPasswordStepFragment::class.java.toString()
    }
}
