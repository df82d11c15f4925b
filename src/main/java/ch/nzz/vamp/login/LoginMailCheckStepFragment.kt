/*
 * Runs the login step that asks for an email address, flags a badly formed address while the user
 * types, and on the next button passes it to checkEmail of the activity-scoped LoginViewModel. The
 * account check's answer comes back through showMessage and is handled by MailCheckCallback. A
 * social sign-in runs through an intent-sender launcher whose result goes back to the same view
 * model. The submitted address is kept in email, saved with the instance state and written back
 * into the field on recreation. Each view creation sends a form display tracking event and asks
 * the view model for the Google sign-in intent.
 */
package ch.nzz.vamp.login

import android.os.Bundle
import android.text.Editable
import android.util.Patterns
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.result.contract.ActivityResultContracts.StartIntentSenderForResult
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import config.FlavorConfigurator
import app.home.handlers.CallbackObserver
import app.login.LoginViewModel
import app.login.MailCheckCallback
import app.tracking.TrackingManager
import app.tracking.TrackingManager2
import app.ui.binding.ToolbarBinding
import ch.azmedien.az_live_baselland.R
import ch.nzz.vamp.data.model.TrackingObject
import ch.nzz.vamp.views.NZZTextInputLayout
import ch.nzz.vamp.views.customfont.FontButton
import ch.nzz.vamp.views.customfont.FontMaterialButton
import ch.nzz.vamp.views.customfont.FontTextInputEditText
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import timber.log.Timber

class LoginMailCheckStepFragment : Fragment(R.layout.fragment_login_email) {

    /*
     * Activity results
     */

    val resultLauncher =
        registerForActivityResult(StartIntentSenderForResult()) {
            // The launcher is registered when the fragment is constructed, before it starts, and
            // the result code is passed on together with the activity.
            viewModel.handleSignInResult(requireActivity(), it.resultCode)
        }

    // Binding of the mail check layout, released in onDestroyView
    var binding: ToolbarBinding? = null
    /**
     * Scoped to the activity, so LoginFragment and this step share one instance and its live data.
     */
    val viewModel: LoginViewModel by activityViewModel()

    // Lazy vars
    private val analyticsTracker: FlavorConfigurator by inject()
    /**
     * Cast to TrackingManager2 in onViewCreated, so any other implementation throws a
     * ClassCastException there.
     */
    private val trackingManager: TrackingManager by inject()

    // Saving and restoring states
    var email: String? = null

    override fun onDestroyView() {
        super.onDestroyView()
        Timber.tag("ScreenExit").i("LoginMailCheckStepFragment")
        // Drops the view references so nothing keeps the destroyed view alive; code that reads
        // binding afterwards sees null.
        binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved under the key "email", this is only the address last submitted with the next
        // button, not text typed since.
        outState.putString("email", email)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.tag("ScreenEnter").i("LoginMailCheckStepFragment")

        // A missing view throws a NullPointerException naming the resource, so binding is never
        // left half filled.
        requireView().run {
            // Every view of the layout is required
            fun missingView(id: Int): Nothing =
                throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))

            val emailInput =
                ViewBindings.findChildViewById<FontTextInputEditText>(this, R.id.fragment_login_email_input)
                    ?: missingView(R.id.fragment_login_email_input)
            val emailInputContainer =
                ViewBindings.findChildViewById<NZZTextInputLayout>(this, R.id.fragment_login_email_input_container)
                    ?: missingView(R.id.fragment_login_email_input_container)
            val nextButton = ViewBindings.findChildViewById<FontButton>(this, R.id.fragment_login_email_next_btn)
                ?: missingView(R.id.fragment_login_email_next_btn)
            val socialLoginBar = ViewBindings.findChildViewById<View>(this, R.id.social_login_bar)
                ?: missingView(R.id.social_login_bar)
            // The social login bar gets its own binding, nested in the outer one; the code below
            // reads it back as actionView.
            val socialLoginBinding = ToolbarBinding.bindLoginSocial(socialLoginBar)

            // Below, rootContainer is cast to the email field, dividerView to its container,
            // imageOrText to the next button and actionView to the social binding, so the argument
            // order here must keep that mapping.
            binding = ToolbarBinding(
                this as ConstraintLayout,
                emailInput as Any,
                emailInputContainer,
                nextButton,
                socialLoginBinding,
                // type of the binding
                4
            )
        }

        // Observe the latest login data and fill in the resolved credentials
        viewModel.loginLiveData.value.observe(
            viewLifecycleOwner,
            CallbackObserver(15) { credentials ->
                (binding?.rootContainer as FontTextInputEditText?)?.setText(credentials as CharSequence?)
            }
        )

        // The account check's answer: the password step, the registration, or the error of an invalid address
        viewModel.showMessage.observe(
            viewLifecycleOwner,
            CallbackObserver(16, MailCheckCallback(this, 2))
        )

        // Attach the listeners
        binding?.run {
            ((actionView as ToolbarBinding).rootContainer as FontMaterialButton).setOnClickListener {
                // The launcher is handed over so the view model can start the sign-in intent; the
                // result comes back through resultLauncher.
                viewModel.startSocialLogin(resultLauncher)
            }

            val emailInput = rootContainer as FontTextInputEditText
            // Attach a change listener to validate the EditText
            emailInput.addTextChangedListener { editable ->
                (dividerView as NZZTextInputLayout).error =
                    if (!editable.isNullOrBlank() && !Patterns.EMAIL_ADDRESS.matcher(editable).matches())
                        emailInput.context.getString(R.string.login_error_email_insert)
                    else null
            }

            // Focus only clears the error; losing focus does not set it again, only the next text
            // change does.
            emailInput.onFocusChangeListener =
                View.OnFocusChangeListener { _, hasFocus ->
                    // Hide the error while the user edits the address
                    if (hasFocus) (dividerView as NZZTextInputLayout).error = null
                }
            // The keyboard's done action acts like a tap on the next button.
            emailInput.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    (imageOrText as FontButton).performClick()
                    // Returning true consumes the done action; other actions return false and keep
                    // their default handling.
                    true
                } else false
            }

            (imageOrText as FontButton).apply {
                analyticsTracker.styleButton(this)
                setOnClickListener {
                    // Only here is email set from the field, so this is what gets saved; missing
                    // text gives null, which checkEmail gets as it is.
                    email = emailInput.text?.toString()
                    viewModel.checkEmail(email)
                }
            }
        }

        // Only on recreation; a new fragment leaves the field to the login data observer.
        if (savedInstanceState != null) {
            val restoredEmail = savedInstanceState.getString("email", null)
            email = restoredEmail
            // A null or blank saved address leaves the field as the view restored it.
            if (!restoredEmail.isNullOrBlank()) {
                (binding?.rootContainer as FontTextInputEditText?)?.setText(
                    Editable.Factory.getInstance().newEditable(restoredEmail)
                )
            }
        }

        // Tag the mail check step as displayed
        (trackingManager as TrackingManager2).run {
            // Sent on every view creation, rotation included, so the display event can be sent
            // more than once for one visit.
            track(
                TrackingObject().run {
                    checkNotNull(this)
                    "Form Interaction".run { event.eventInfo.eventName = this }
                    "display".run { event.eventInfo.eventAction = this }
                    "1".run { event.eventInfo.eventPosition = this }
                    "".run { event.eventInfo.eventValue = this }
                    "false".run { event.eventInfo.eventNonInteractive = this }
                    "form".run { event.eventInfo.type = this }
                    "3".run { event.eventInfo.componentID = this }
                    "User Account".run { event.eventInfo.componentName = this }
                    "user".run { event.category.primaryCategory = this }
                    "account".run { event.category.subCategory1 = this }
                    "email".run { event.category.subCategory2 = this }
                    "personal data".run { event.category.subCategory3 = this }
                    // The run block returns the filled object, which is what track receives.
                    this
                }
            )
        }
        Timber.d("TRACKING - ADD emailFieldDisplayed")

        // Called on every view creation, so the intent is fetched again after recreation.
        viewModel.fetchGoogleSignInIntent(requireContext())
    }

    /**
     * Runs after onViewCreated, so a saved address is written into the field a second time, over
     * what the field's own state restore put there.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            val restoredEmail = savedInstanceState.getString("email", null)
            email = restoredEmail
            if (!restoredEmail.isNullOrBlank()) {
                (binding?.rootContainer as FontTextInputEditText?)?.setText(
                    Editable.Factory.getInstance().newEditable(restoredEmail)
                )
            }
        }
    }

    companion object {
        /** Read by the shared observers and listeners of this screen to load the class first. */
        const val DEFAULT_VALUE = 0
    }
}
