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
import app.config.FlavorConfigurator
import app.home.handlers.CallbackObserver
import app.login.LoginViewModel
import app.tracking.TrackingManager
import app.tracking.TrackingManagerImpl
import app.ui.binding.ToolbarBinding
import ch.azmedien.az_live_baselland.R
import ch.nzz.vamp.data.model.TrackingObject
import ch.nzz.vamp.views.NZZTextInputLayout
import ch.nzz.vamp.views.customfont.FontButton
import ch.nzz.vamp.views.customfont.FontMaterialButton
import ch.nzz.vamp.views.customfont.FontTextInputEditText
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * First login step: validates and submits the email address and offers social and Google sign-in.
 */
class LoginMailCheckStepFragment : Fragment(R.layout.fragment_login_email) {

    /*
     * Activity results
     */

    private val resultLauncher =
        registerForActivityResult(StartIntentSenderForResult()) {
            // Passes the result code and data from the sign-in intent to the view model.
            viewModel.handleSignInResult(it.resultCode, it.data)
        }

    // Binding of the mail check layout, released in onDestroyView
    private var binding: ToolbarBinding? = null
    private val viewModel: LoginViewModel by viewModel()

    // Lazy vars
    private val analyticsTracker: FlavorConfigurator by inject()
    private val trackingManager: TrackingManager by inject()

    // Saving and restoring states
    private var email: String? = null

    override fun onDestroyView() {
        super.onDestroyView()
        Timber.tag("ScreenExit").i("LoginMailCheckStepFragment")
        binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved so the typed address survives recreation even when the view state is not restored.
        outState.putString("email", email)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.tag("ScreenEnter").i("LoginMailCheckStepFragment")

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
            // The social bar is bound separately and nested inside this binding.
            val socialLoginBinding = ToolbarBinding.bindLoginSocial(socialLoginBar)

            binding = ToolbarBinding(
                this as ConstraintLayout,
                emailInput,
                emailInputContainer,
                nextButton,
                socialLoginBinding,
                // type of the binding
                4
            )
        }

        // Observe the latest login data and fill in the resolved credentials
        viewModel.loginLiveData.observe(
            viewLifecycleOwner,
            CallbackObserver { credentials ->
                (binding?.editText as FontTextInputEditText?)?.setText(credentials)
            }
        )

        // Display the error on the mail check state
        viewModel.showMessage.observe(
            viewLifecycleOwner,
            CallbackObserver { message ->
                (binding?.rootContainer as NZZTextInputLayout?)?.error = message
            }
        )

        // Attach the listeners
        binding?.run {
            ((socialLoginBar as ToolbarBinding).editText as FontMaterialButton).setOnClickListener {
                // The launcher must be registered before the fragment is created, so it is passed
                // in rather than made here.
                viewModel.startSocialLogin(resultLauncher)
            }

            val emailInput = editText as FontTextInputEditText
            // Attach a change listener to validate the EditText
            emailInput.addTextChangedListener { editable ->
                (rootContainer as NZZTextInputLayout).error =
                    if (!editable.isNullOrBlank() && !Patterns.EMAIL_ADDRESS.matcher(editable).matches())
                        emailInput.context.getString(R.string.login_error_email_insert)
                    else null
            }

            emailInput.onFocusChangeListener =
                View.OnFocusChangeListener { _, hasFocus ->
                    // Hide the error while the user edits the address
                    if (hasFocus) (rootContainer as NZZTextInputLayout).error = null
                }
            // The keyboard Done action behaves like tapping the next button, so validation runs
            // the same way.
            emailInput.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    (imageOrText as FontButton).performClick()
                    true
                } else false
            }

            (imageOrText as FontButton).apply {
                analyticsTracker.configureNextButton(this)
                setOnClickListener {
                    // The email is captured on submit, so the saved state holds the last submitted
                    // address, not the live text.
                    email = emailInput.text?.toString()
                    viewModel.checkEmail(email)
                }
            }
        }

        // Restored here and again in onViewStateRestored; the second pass runs after the framework
        // restores the text fields and overrides them.
        if (savedInstanceState != null) {
            val restoredEmail = savedInstanceState.getString("email", null)
            email = restoredEmail
            // A blank saved address does not overwrite the field.
            if (!restoredEmail.isNullOrBlank()) {
                (binding?.editText as FontTextInputEditText?)?.setText(
                    Editable.Factory.getInstance().newEditable(restoredEmail)
                )
            }
        }

        // Tag the mail check step as displayed
        (trackingManager as TrackingManagerImpl).run {
            // Sends the form display event each time the view is created, including after
            // recreation.
            invoke(
                TrackingObject().run {
                    com.bumptech.glide.d_2.M(this)
                    "Form Interaction".run { event.eventInfo.setEventName(this) }
                    "display".run { event.eventInfo.setEventAction(this) }
                    "1".run { event.eventInfo.setEventPosition(this) }
                    "".run { event.eventInfo.setEventValue(this) }
                    "false".run { event.eventInfo.setEventNonInteractive(this) }
                    "form".run { event.eventInfo.setType(this) }
                    "3".run { event.eventInfo.setComponentID(this) }
                    "User Account".run { event.eventInfo.setComponentName(this) }
                    "user".run { event.category.setPrimaryCategory(this) }
                    "account".run { event.category.setSubCategory1(this) }
                    "email".run { event.category.setSubCategory2(this) }
                    "personal data".run { event.category.setSubCategory3(this) }
                    this
                }
            )
        }
        Timber.d("TRACKING - ADD emailFieldDisplayed")

        // Requested on every view creation so the social login button has an intent ready.
        viewModel.fetchGoogleSignInIntent(requireContext())
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            val restoredEmail = savedInstanceState.getString("email", null)
            email = restoredEmail
            if (!restoredEmail.isNullOrBlank()) {
                (binding?.editText as FontTextInputEditText?)?.setText(
                    Editable.Factory.getInstance().newEditable(restoredEmail)
                )
            }
        }
    }
}
