/*
 * Handles the results of the e-mail check step of login through one callback class whose mode
 * picks the branch. The account check response leads to the password step when the account exists.
 * Otherwise e-mail validation starts with a new callback in mode 1, whose Boolean result leads to
 * registration or to an input error. Mode 0 only forwards an intent sender to the fragment's
 * result launcher.
 */
package app.login

import android.content.IntentSender
import androidx.activity.result.IntentSenderRequest
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import ch.azmedien.az_live_baselland.R
import ch.nzz.vamp.data.model.OkAPIResponse
import ch.nzz.vamp.data.model.VerifyAccountData
import ch.nzz.vamp.login.LoginMailCheckStepFragment
import ch.nzz.vamp.views.NZZTextInputLayout
import app.events.ErrorResource
import validation.EmailValidator

/**
 * Callbacks of [LoginMailCheckStepFragment]; [mode] selects the handled result:
 * 0 = intent sender to launch, 1 = result of the e-mail validation,
 * any other value = result of the account check.
 */
class MailCheckCallback(
    val fragment: LoginMailCheckStepFragment,
    val mode: Int
) : (Any?) -> Unit {

    fun onEvent(event: ErrorResource<*>) {
        when (mode) {
            0 -> {
                // A null content is skipped, so no request is launched.
                val sender = event.getContentIfNotHandled() as IntentSender?
                if (sender != null) {
                    fragment.resultLauncher.launch(IntentSenderRequest.Builder(sender).build())
                }
            }
            else -> {
                val response = event.getContentIfNotHandled() as OkAPIResponse<*>?
                if (response != null) {
                    // Data that is not VerifyAccountData throws ClassCastException here.
                    if ((response.data as VerifyAccountData).exist) {
                        fragment.viewModel.postStatus(
                            LoginEvent.EmailExists
                        )
                        // A null fragment e-mail is passed on as an empty string, here and in the
                        // registration branch below.
                        val email = fragment.email.orEmpty()
                        fragment.findNavController().navigate(
                            R.id.action_loginMailCheckStepFragment_to_loginPasswordStepFragment,
                            bundleOf("email" to email)
                        )
                    } else {
                        // The validator's answer comes back through invoke, whose mode 1 branch
                        // handles the Boolean.
                        EmailValidator.validate(fragment.email, MailCheckCallback(fragment, 1))
                    }
                }
            }
        }
    }

    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> onEvent(p1 as ErrorResource<*>)
            1 -> {
                // A non-Boolean argument throws ClassCastException.
                val valid = p1 as Boolean

                // False leaves the user on this step and sets the input error on the binding's
                // divider view, only when the binding exists.
                if (valid) {
                    fragment.viewModel.postStatus(
                        LoginEvent.Registration
                    )
                    val email = fragment.email.orEmpty()
                    fragment.findNavController().navigate(
                        R.id.action_loginMailCheckStepFragment_to_loginRegistrationStepFragment,
                        bundleOf("email" to email)
                    )
                } else {
                    (fragment.binding?.dividerView as NZZTextInputLayout?)?.error = fragment.getString(
                        R.string.fragment_login_mail_input_error
                    )
                }
            }
            else -> onEvent(p1 as ErrorResource<*>)
        }
    }

}
