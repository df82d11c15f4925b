/*
 * Drives the personal-data step of registration: it binds the form's views by hand, mirrors each
 * input in a public field, validates those fields and reports a display event to tracking. Text
 * watchers and the gender listener feed the fields; onSaveInstanceState writes them to a Bundle
 * and restoreState writes them back into the fields and views. restoreState and validateInputs
 * both need the binding set in onViewCreated, and they do nothing, or return false, once
 * onDestroyView has cleared it. validateInputs rebuilds inputErrors, shows or clears each field's
 * message and enables the submit button only when no input fails.
 */
package ch.nzz.vamp.login

import app.home.handlers.CallbackObserver
import app.login.RegistrationCallback
import app.login.FieldTextWatcher
import app.login.GenderCheckedListener
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import ch.azmedien.az_live_baselland.R
import ch.nzz.vamp.data.model.TrackingObject
import ch.nzz.vamp.objects.Gender
import ch.nzz.vamp.views.NZZTextInputLayout
import ch.nzz.vamp.views.customfont.FontButton
import ch.nzz.vamp.views.customfont.FontTextInputEditText
import ch.nzz.vamp.views.customfont.FontTextView
import app.ui.binding.LoginFormBinding
import app.ui.binding.ToolbarBinding
import logging.AppLog
import app.login.LoginMailStepArgs
import app.login.LoginViewModel
import app.login.RegistrationClickListener
import app.actions.HomeViewModel
import app.config.ConfigManager
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import androidx.viewbinding.ViewBindings
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import config.FlavorConfigurator
import app.tracking.TrackingManager
import util.SharedTextUtils
import java.util.ArrayList
import java.util.regex.Pattern

class LoginRegistrationStepFragment : Fragment(R.layout.fragment_login_registration) {

    companion object {
        const val INITIAL_STEP = 0
    }



    /**
     * Set at the end of the view lookup in onViewCreated and cleared in onDestroyView, so it is
     * non-null only while the fragment has a view; restoreState and validateInputs check it before
     * touching any view.
     */
    private var binding: LoginFormBinding? = null
    /**
     * Unknown until a radio button is checked or state is restored; validateInputs treats Unknown
     * as a missing answer.
     */
    @JvmField
    var gender: Gender = Gender.Unknown
    /**
     * These input fields hold the values the listeners last wrote, not the views themselves; they
     * are what onSaveInstanceState stores and what validateInputs checks.
     */
    @JvmField
    var firstName: String? = null
    @JvmField
    var lastName: String? = null
    @JvmField
    var email: String? = null
    @JvmField
    var password: String? = null

    /**
     * Emptied at the start of each validateInputs call and refilled with the inputs that failed;
     * an empty list is what enables the submit button.
     */
    @JvmField
    val inputErrors = ArrayList<Inputs>()



    //region INITIALIZATION, METHOD WITHIN LIFE CYCLE

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Paired with the ScreenExit entry logged in onDestroyView.
        AppLog.logger.tag("ScreenEnter")
        AppLog.logger.i("LoginRegistrationStepFragment")

        val rootView = requireView()
        // id of the view looked up last; reported when that view is missing
        var id = R.id.fragment_login_registration_email
        // The block returns null at the first missing view, and the elvis below throws naming the
        // id tried last; for example, if the gender RadioGroup is absent, id still holds
        // fragment_login_registration_gender when the block exits, so that resource name appears
        // in the message.
        val newBinding = run bind@{
            // each lookup returns null when the child view is missing
            val emailField = ViewBindings.findChildViewById<View>(rootView, id) as FontTextInputEditText? ?: return@bind null
            id = R.id.fragment_login_registration_email_container
            val emailLayout = ViewBindings.findChildViewById<View>(rootView, id) as NZZTextInputLayout? ?: return@bind null
            id = R.id.fragment_login_registration_female
            // The female button only has to exist; the result is dropped, and restoreState later
            // checks it by id.
            ViewBindings.findChildViewById<View>(rootView, id) as RadioButton? ?: return@bind null
            id = R.id.fragment_login_registration_first_name
            val nameField = ViewBindings.findChildViewById<View>(rootView, id) as FontTextInputEditText? ?: return@bind null
            id = R.id.fragment_login_registration_first_name_container
            val nameLayout = ViewBindings.findChildViewById<View>(rootView, id) as NZZTextInputLayout? ?: return@bind null
            id = R.id.fragment_login_registration_gender
            val optionGroup = ViewBindings.findChildViewById<View>(rootView, id) as RadioGroup? ?: return@bind null
            id = R.id.fragment_login_registration_gender_error
            val titleText = ViewBindings.findChildViewById<View>(rootView, id) as FontTextView? ?: return@bind null
            id = R.id.fragment_login_registration_last_name
            val codeField = ViewBindings.findChildViewById<View>(rootView, id) as FontTextInputEditText? ?: return@bind null
            id = R.id.fragment_login_registration_last_name_container
            val codeLayout = ViewBindings.findChildViewById<View>(rootView, id) as NZZTextInputLayout? ?: return@bind null
            id = R.id.fragment_login_registration_male
            val maleOption = ViewBindings.findChildViewById<View>(rootView, id) as RadioButton? ?: return@bind null
            id = R.id.fragment_login_registration_next_btn
            val submitButton = ViewBindings.findChildViewById<View>(rootView, id) as FontButton? ?: return@bind null
            id = R.id.fragment_login_registration_nzz_subscription
            val messageText = ViewBindings.findChildViewById<View>(rootView, id) as FontTextView? ?: return@bind null
            id = R.id.fragment_login_registration_password
            val passwordField = ViewBindings.findChildViewById<View>(rootView, id) as FontTextInputEditText? ?: return@bind null
            id = R.id.fragment_login_registration_password_container
            val passwordLayout = ViewBindings.findChildViewById<View>(rootView, id) as NZZTextInputLayout? ?: return@bind null
            id = R.id.fragment_login_registration_policy
            val footerText = ViewBindings.findChildViewById<View>(rootView, id) as FontTextView? ?: return@bind null
            id = R.id.social_login_bar
            // The social login bar is wrapped in its own ToolbarBinding before the form binding is
            // built.
            val socialLoginBar = ViewBindings.findChildViewById<View>(rootView, id) as View? ?: return@bind null
            val toolbarBinding = ToolbarBinding.bindLoginSocial(socialLoginBar)

            // The cast requires the layout's root to be a NestedScrollView; any other root type
            // throws ClassCastException here.
            LoginFormBinding(
                rootView as NestedScrollView, emailField,
                emailLayout, nameField, nameLayout, optionGroup, titleText,
                codeField, codeLayout, maleOption, submitButton, messageText,
                passwordField, passwordLayout, footerText, toolbarBinding
            )
        } ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        binding = newBinding


        // These listeners keep the fields in step with the text, so validation and
        // onSaveInstanceState read the fields rather than the views; a field with an error is
        // validated again as the reader types.
        (newBinding.nameField as TextView).addTextChangedListener(FieldTextWatcher(this, 1))
        (newBinding.codeField as TextView).addTextChangedListener(FieldTextWatcher(this, 2))
        (newBinding.emailField as TextView).addTextChangedListener(FieldTextWatcher(this, 3))

        (newBinding.passwordField as TextView).addTextChangedListener(FieldTextWatcher(this, 0))
        (newBinding.passwordField as TextView).setOnEditorActionListener { _, _, _ ->
            newBinding.submitButton.performClick()
        }

        (newBinding.optionGroup as RadioGroup).setOnCheckedChangeListener(GenderCheckedListener(this, newBinding))

        // Every child of the gender group is cast to RadioButton and styled by the flavor's
        // styler.
        for (child in newBinding.optionGroup.children) {
            val radioButton = child as RadioButton?
            if (radioButton != null) {
                styler.styleRadioButton(radioButton)
            }
        }

        // The submit button is styled and gets its click handler here; validateInputs later
        // switches its enabled state.
        newBinding.submitButton.apply {
            styler.styleButton(this as FontButton)
            setOnClickListener(RegistrationClickListener(this@LoginRegistrationStepFragment, 0))
        }

        ((newBinding.extraView as ToolbarBinding).rootContainer as View).setOnClickListener { requireActivity().onBackPressed() }

        val footerText = newBinding.footerText as TextView
        // LinkMovementMethod is needed for the ClickableSpan below to receive taps; without it the
        // text shows but does nothing.
        footerText.movementMethod = LinkMovementMethod.getInstance()
        // The first string stays plain, and the whole second string becomes one clickable span
        // that opens the privacy page.
        val descriptionBuilder = SpannableStringBuilder(getString(R.string.fragment_login_registration_tos_text_message_first))
        val tosSpan = SpannableString(getString(R.string.fragment_login_registration_tos_text_message_second))
        tosSpan.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                SharedTextUtils.openPrivacyWebPage(requireContext())
            }
        }, 0, tosSpan.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        descriptionBuilder.append(tosSpan)
        footerText.text = descriptionBuilder

        val messageText = newBinding.messageText as TextView
        messageText.movementMethod = LinkMovementMethod.getInstance()
        // Unlike the footer, this text is a single clickable span covering the whole string, and
        // it opens the subscription page.
        val subscriptionBuilder = SpannableStringBuilder()
        val subscriptionSpan = SpannableString(getString(R.string.fragment_login_registration_nzz_subscription))
        subscriptionSpan.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                SharedTextUtils.openSubscriptionWebPage(requireContext())
            }
        }, 0, subscriptionSpan.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        subscriptionBuilder.append(subscriptionSpan)
        messageText.text = subscriptionBuilder

        // Does nothing on a first show, when savedInstanceState is null; restoreState runs again
        // from onActivityCreated and onViewStateRestored with the same bundle.
        restoreState(savedInstanceState)

        //Track registration form displayed when open registration form
        val tracker = trackingManager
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
        trackingObject.event.category.subCategory2 = "registration"
        trackingObject.event.category.subCategory3 = "personal data"
        tracker.track(trackingObject)
        AppLog.logger.i("TRACKING - ADD registrationFormDisplayed")
    }

    override fun onDestroyView() {
        super.onDestroyView()

        AppLog.logger.tag("ScreenExit")
        AppLog.logger.i("LoginRegistrationStepFragment")

        // Dropping the binding lets the views be freed and makes restoreState and validateInputs
        // no-ops until the next onViewCreated.
        binding = null
    }


    /**
     * With saved state, the fields and views are restored again; without it but with arguments,
     * the email comes from the navigation arguments and is put into both the field and the email
     * view.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)


        when {
            savedInstanceState != null -> restoreState(savedInstanceState)
            else -> {
                if (arguments != null) {
                    email = loginViewModel.email
                    val view = binding?.emailField as TextView?
                    view?.text = Editable.Factory.getInstance().newEditable(email)
                }
            }
        }



        // registrationViewModel is a Lazy shared with the activity, hence value; the observer is
        // registered with the view's lifecycle owner rather than the fragment itself.
        registrationViewModel.value.loginEvent.observe(viewLifecycleOwner, CallbackObserver(18, RegistrationCallback(this, 1)))
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Called after super, so the values in the bundle overwrite whatever the views restored
        // for themselves.
        restoreState(savedInstanceState)
    }


    /**
     * Returns without effect when either the bundle or the binding is null, so it can be called at
     * every lifecycle step. Each field is set from its key, becoming null when the key is absent,
     * but a view's text is replaced only when the stored value is not blank; for example, a stored
     * first name of two spaces sets firstName but leaves the field's text as it was.
     */
    fun restoreState(savedInstanceState: Bundle?) = with(binding) {
        if (savedInstanceState == null || this == null) return@with
        // update state of view after different state restoration has been triggered
        gender = savedInstanceState.getSerializable("gender") as? Gender? ?: Gender.Unknown
        val cachedGender = gender
        when (cachedGender) {
            Gender.Female -> (optionGroup as RadioGroup).check(R.id.fragment_login_registration_female)
            Gender.Male -> (optionGroup as RadioGroup).check(R.id.fragment_login_registration_male)
            else -> Unit
        }

        firstName = savedInstanceState.getString("first_name", null)
        if (!firstName.isNullOrBlank()) {
            (nameField as TextView).text = Editable.Factory.getInstance().newEditable(firstName)
        }

        lastName = savedInstanceState.getString("last_name", null)
        if (!lastName.isNullOrBlank()) {
            (codeField as TextView).text = Editable.Factory.getInstance().newEditable(lastName)
        }

        email = savedInstanceState.getString("email", null)
        if (!email.isNullOrBlank()) {
            (emailField as TextView).text = Editable.Factory.getInstance().newEditable(email)
        }

        password = savedInstanceState.getString("password", null)
        if (!password.isNullOrBlank()) {
            (passwordField as TextView).text = Editable.Factory.getInstance().newEditable(password)
        }
    }


    /**
     * Stores the mirrored fields, not the views' text, under the keys restoreState reads; the
     * password is included, and null fields are stored as null.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("gender", gender)
        outState.putString("first_name", firstName)
        outState.putString("last_name", lastName)
        outState.putString("email", email)
        outState.putString("password", password)
    }
    //endregion



    //region DATA VALIDATION

    fun validateInputs(): Boolean = with(binding) {
        // Without a binding there is no form to check, so the form counts as invalid. The checks
        // run in a fixed order (gender, first name, last name, email, password), and each one runs
        // even after an earlier one fails, so all messages show at once.
        if (this == null) return false

        // Clearing first keeps failures from earlier calls out of this result.
        inputErrors.clear()


        var genderError: InputError? = null
        val cachedGender = gender
        if (cachedGender == null || cachedGender == Gender.Unknown) {
            genderError = InputError.NullOrBlank
            inputErrors.add(Inputs.Gender)
        }
        // The gender message is a separate text view, shown only while no gender is chosen.
        titleText.visibility = if (genderError == null) View.GONE else View.VISIBLE

        // Null or blank is tested first, so the !! below never sees null; length counts every
        // character, so 40 passes and 41 fails with TooLong.
        var firstNameError: InputError? = null
        when {
            firstName.isNullOrBlank() -> firstNameError = InputError.NullOrBlank
            firstName!!.length > 40 -> firstNameError = InputError.TooLong
        }
        if (firstNameError != null) {
            inputErrors.add(Inputs.Name)
        }
        when (firstNameError) {
            InputError.NullOrBlank -> (nameLayout as NZZTextInputLayout).error = getString(R.string.fragment_login_registration_first_name_error)
            InputError.TooLong -> (nameLayout as NZZTextInputLayout).error = getString(R.string.fragment_login_registration_first_name_error_too_long)
            null -> (nameLayout as NZZTextInputLayout).clearError()
        }


        // Same rules as the first name; codeLayout and codeField are the last-name views.
        var lastNameError: InputError? = null
        when {
            lastName.isNullOrBlank() -> lastNameError = InputError.NullOrBlank
            lastName!!.length > 40 -> lastNameError = InputError.TooLong
        }
        if (lastNameError != null) {
            inputErrors.add(Inputs.LastName)
        }
        when (lastNameError) {
            InputError.NullOrBlank -> (codeLayout as NZZTextInputLayout).error =
                getString(R.string.fragment_login_registration_last_name_error)
            InputError.TooLong -> (codeLayout as NZZTextInputLayout).error = getString(R.string.fragment_login_registration_last_name_error_too_long)
            null -> (codeLayout as NZZTextInputLayout).clearError()
        }


        // isValidEmail reports through its callback: a null error clears the message, and any
        // other value is recorded and shown as the message text.
        SharedTextUtils.isValidEmail(requireContext(), email) { error ->
            if (error == null) {
                (emailLayout as NZZTextInputLayout).clearError()
            } else {
                inputErrors.add(Inputs.Email)
                (emailLayout as NZZTextInputLayout).error = error
            }
        }


        // matches() must cover the whole string, so the leading and trailing .* let a single
        // whitespace character anywhere match; for example, "abc def12" fails with ContainsSpaces.
        val PASSWORD_PATTERN = ".*\\s.*"
        var pwError: PasswordError? = null
        // Spaces are tested before length, so "   " gives ContainsSpaces rather than TooShort; a
        // null password skips the first branch and fails as TooShort, and "abcdefg" at 7
        // characters is too short while 8 characters pass.
        when {
            password != null && Pattern.compile(PASSWORD_PATTERN).matcher(password ?: "").matches() -> pwError =
                PasswordError.ContainsSpaces
            password.isNullOrBlank() || password!!.length < 8 -> pwError =
                PasswordError.TooShort
        }
        when (pwError) {
            PasswordError.ContainsSpaces -> {
                inputErrors.add(Inputs.Password)
                (passwordLayout as NZZTextInputLayout).error =
                    getString(R.string.fragment_login_registration_password_spaces_error)
            }
            PasswordError.TooShort -> {
                inputErrors.add(Inputs.Password)
                (passwordLayout as NZZTextInputLayout).error =
                    getString(R.string.fragment_login_registration_password_error)
            }
            // A valid password also turns off the layout's helper text.
            null -> {
                (passwordLayout as NZZTextInputLayout).clearError()
                (passwordLayout as NZZTextInputLayout).isHelperTextEnabled = false
            }
        }




        // The button is disabled while any input fails and is enabled again by a call that finds
        // none.
        submitButton.isEnabled = inputErrors.size == 0

        // the form is valid only when no input has an error
        inputErrors.size == 0
    }
    //endregion



    private val loginViewModel: LoginMailStepArgs by navArgs()

    /**
     * Styles the gender radio buttons and the submit button.
     */
    private val styler: FlavorConfigurator by inject()

    /**
     * Receives the form-display event sent from onViewCreated.
     */
    val trackingManager: TrackingManager by inject()

    /**
     * A Lazy scoped to the activity, so fragments of the same activity share one instance; its
     * loginEvent is observed in onActivityCreated.
     */
    @JvmField
    val registrationViewModel = activityViewModel<LoginViewModel>()

    /** The app's configuration, for the pages the form's links open. */
    @JvmField
    val settingsLazy = inject<ConfigManager>()

    /** The activity's home view model, which opens those pages. */
    @JvmField
    val authLazy = activityViewModel<HomeViewModel>()


    /**
     * One entry per validated input; validateInputs records the failing ones in inputErrors.
     */
    enum class Inputs {
        Gender, Name, LastName, Email, Password;
    }
}
