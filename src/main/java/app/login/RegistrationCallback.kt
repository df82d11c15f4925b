/*
 * Handles two results of the registration step through one callback class chosen by mode. Mode 0
 * revalidates inputs from a Boolean. Any other mode takes the registration response, logs in with
 * the entered credentials and the returned login ticket, then tracks a registration success event.
 */
package app.login

import app.tracking.TrackingManager2
import ch.nzz.vamp.data.model.OkAPIResponse
import ch.nzz.vamp.data.model.RegisterAccountData
import ch.nzz.vamp.data.model.SocialLoginEventValue
import ch.nzz.vamp.data.model.TrackingObject
import ch.nzz.vamp.login.LoginRegistrationStepFragment
import ch.nzz.vamp.login.LoginViewModel.LoginType
import logging.AppLog
import app.events.ErrorResource

/**
 * Callbacks of [LoginRegistrationStepFragment]; [mode] 0 handles a focus/validation flag,
 * any other value the response of the account registration.
 */
class RegistrationCallback(
    val fragment: LoginRegistrationStepFragment,
    val mode: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (mode) {
            // Validation runs when the flag is false, or when it is true and Email is among the
            // input errors; true with no e-mail error does nothing.
            0 -> {
                (p1 as Boolean).takeIf { flag -> !flag || LoginRegistrationStepFragment.Inputs.Email in fragment.inputErrors }
                    ?.let {
                        fragment.validateInputs()
                    }
            }
            else -> {
                val event = p1 as ErrorResource<*>
                val viewModel = fragment.registrationViewModel.value
                // Null e-mail or password become empty strings, and the type marks the login as
                // following a registration.
                val credentials = LoginCredentials(
                    fragment.email ?: "",
                    fragment.password ?: "",
                    LoginType.Register
                )
                // A null content or null response data gives a null login ticket, and login is
                // still called with it.
                val response = event.getContentIfNotHandled() as OkAPIResponse<*>?
                val loginTicket = (response?.data as RegisterAccountData?)?.loginTicket
                viewModel.login(credentials, loginTicket)

                // The success event is tracked whether or not a login ticket was found; another
                // manager type throws ClassCastException.
                val trackingManager = fragment.trackingManager as TrackingManager2
                val eventType = SocialLoginEventValue.Normal
                val trackingObject = TrackingObject()
                checkNotNull(trackingObject)
                trackingObject.event.eventInfo.eventName = "Form Interaction"
                trackingObject.event.eventInfo.eventAction = "success"
                trackingObject.event.eventInfo.eventPosition = "3"
                trackingObject.event.eventInfo.eventValue = eventType.name
                trackingObject.event.eventInfo.eventNonInteractive = "false"
                trackingObject.event.eventInfo.type = "form"
                trackingObject.event.eventInfo.componentID = "3"
                trackingObject.event.eventInfo.componentName = "User Account"
                trackingObject.event.category.primaryCategory = "user"
                trackingObject.event.category.subCategory1 = "account"
                trackingObject.event.category.subCategory2 = "registration"
                trackingObject.event.category.subCategory3 = "confirmation"
                trackingManager.track(trackingObject)
                AppLog.d("TRACKING - ADD registrationSuccess")
            }
        }
    }
}
