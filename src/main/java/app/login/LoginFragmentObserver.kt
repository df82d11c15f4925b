/*
 * Serves as the single observer type for the login fragment, with kind choosing which LiveData
 * payload it expects and how it reacts. Kinds 0 and 5 render a Status, kinds 1, 3 and 4 consume
 * one-shot ErrorResource events, kind 2 drives the header layout and login steps from a
 * LoginState, and any other kind binds a User's branding. The payload is cast without checks, so
 * each observer must be registered on a stream of the matching type. handleLoginState records each
 * state in fragment.step, and renderStatus later reads it to decide whether an Idle status means
 * login finished.
 */
package app.login

import android.content.IntentSender
import android.view.View
import androidx.activity.result.IntentSenderRequest
import androidx.navigation.fragment.findNavController
import app.events.ErrorResource
import app.messages.UiMessage
import app.ui.hideKeyboard
import app.util.completeLogin
import ch.azmedien.az_live_baselland.R
import ch.nzz.vamp.data.model.User
import ch.nzz.vamp.login.LoginFragment
import ch.nzz.vamp.login.LoginViewModel.LoginType
import ch.nzz.vamp.objects.Status
import com.google.firebase.analytics.FirebaseAnalytics

class LoginFragmentObserver(private val fragment: LoginFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (kind) {
            0 -> renderStatus(it as Status)
            1 -> handleResult(it as ErrorResource<*>)
            2 -> handleLoginState(it as LoginState)
            3 -> handleResult(it as ErrorResource<*>)
            4 -> handleResult(it as ErrorResource<*>)
            5 -> renderStatus(it as Status)
            else -> {
                val user = it as User
                val branding = fragment.userBranding.value
                val logo = fragment.binding?.logo
                if ("ACME" == "GLOBEX" && logo != null) {
                    logo.setImageResource(branding.getUserIcon(user))
                }
                fragment.userBranding.value.bindUser(fragment, user)
            }
        }
    }

    fun renderStatus(status: Status) {
        // Kind 0 only toggles the progress overlay: visible while Loading, gone for any other
        // status.
        if (kind == 0) {
            fragment.binding?.progressOverlay?.visibility = if (status == Status.Loading) View.VISIBLE else View.GONE
            return
        }
        // For kind 5, an Idle status counts as a finished login only when the last recorded step
        // was a LoginTypeSelected; it then navigates back or home, resets the step to START and
        // runs completeLogin.
        if (status == Status.Idle && fragment.step is LoginTypeSelected) {
            if (fragment.accountViewModel.value.returnToPrevious) {
                fragment.findNavController().popBackStack()
            } else {
                fragment.navigateToHome()
            }
            fragment.loginViewModel.resetLoginStatus(LoginStatusConstants.START)
            completeLogin(fragment.navController.value)
        }
    }

    /**
     * Each branch does nothing when consume yields null; the trailing Unit gives every branch the
     * same type.
     */
    fun handleResult(result: ErrorResource<*>) = when (kind) {
        1 -> {
            (result.consume() as Exception?)?.let { error ->
                hideKeyboard(fragment.activity)
                fragment.messageViewModel.value.showError(error)
            }
            Unit
        }
        3 -> {
            (result.consume() as LoginCredentials?)?.let {
                // Kind 3 only tracks the login; the credentials themselves are not used here.
                fragment.loginViewModel.trackLogin(fragment.requireActivity())
            }
            Unit
        }
        else -> {
            (result.consume() as Pair<*, *>?)?.let {
                // Kind 4 expects a Pair whose first element is an IntentSender; the second element
                // is ignored.
                fragment.signInLauncher.launch(IntentSenderRequest.Builder(it.first as IntentSender).build())
            }
            Unit
        }
    }

    @Suppress("LongMethod")
    private fun handleLoginState(u: LoginState) {
        // The close button is disabled for every state and re-enabled only for START.
        fragment.binding?.closeButton?.isEnabled = false
        // START shows the logo and close button; MAIL_CHECK, REGISTRATION and LOGIN instead show
        // the back button and a titled header, and hide the logo and close button.
        if (u == LoginStatusConstants.START) {
            fragment.binding?.let { binding ->
                binding.backButton.visibility = View.INVISIBLE
                binding.headerTitle.visibility = View.GONE
                binding.logo.visibility = View.VISIBLE

                binding.closeButton.visibility = View.VISIBLE
                binding.closeButton.isEnabled = true
            }
        } else if (u == LoginStatusConstants.MAIL_CHECK) {
            fragment.binding?.let { binding ->
                binding.backButton.visibility = View.VISIBLE
                binding.headerTitle.text = fragment.getString(R.string.login_header_mail_check_title)
                binding.headerTitle.visibility = View.VISIBLE

                binding.logo.visibility = View.GONE
                binding.closeButton.visibility = View.GONE
            }
        } else if (u == LoginStatusConstants.REGISTRATION) {
            fragment.binding?.let { binding ->
                binding.backButton.visibility = View.VISIBLE
                binding.headerTitle.text = fragment.getString(R.string.login_header_registration)
                binding.headerTitle.visibility = View.VISIBLE

                binding.logo.visibility = View.GONE
                binding.closeButton.visibility = View.GONE
            }
        } else if (u == LoginStatusConstants.LOGIN) {
            fragment.binding?.let { binding ->
                binding.backButton.visibility = View.VISIBLE
                binding.headerTitle.text = fragment.getString(R.string.login_header_login)
                binding.headerTitle.visibility = View.VISIBLE

                binding.logo.visibility = View.GONE
                binding.closeButton.visibility = View.GONE
            }
        } else if (u is LoginRequested) {
            // Email login and registration start the login; a Social request is not started here
            // and instead resets the status to LoginTypeSelected with the Login type.
            when (u.loginType) {
                LoginType.Login, LoginType.Register ->
                    fragment.loginViewModel.startLogin(u, fragment.context)
                LoginType.Social ->
                    fragment.loginViewModel.resetLoginStatus(LoginTypeSelected(LoginType.Login))
            }
        } else if (u is LoginTypeSelected) {
            hideKeyboard(fragment.activity)
            val loginType = u.loginType
            // Social logins share the login success message; only Register gets the registration
            // text and logs a sign_up analytics event.
            val messageRes = when (loginType) {
                LoginType.Login, LoginType.Social -> R.string.login_success
                LoginType.Register -> R.string.login_registration_success
            }
            fragment.messageViewModel.value.showMessage(message = UiMessage(textRes = messageRes))
            if (loginType == LoginType.Register) {
                FirebaseAnalytics.getInstance(fragment.requireContext()).logEvent("sign_up", null)
            }
        }
        // Recorded after handling, so renderStatus sees the latest step, including LoginRequested
        // states.
        fragment.step = u
    }
}
