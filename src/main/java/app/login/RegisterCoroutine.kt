/*
 * Creates an account through the user manager and publishes the response, wrapped in an
 * ErrorResource, on the login event stream. On any exception it logs the message, posts the error
 * to the e-mail check stream, sets Error and tracks a registration form error.
 */
package app.login

import app.tracking.TrackingManager2
import ch.nzz.vamp.data.model.TrackingObject
import ch.nzz.vamp.objects.Gender
import ch.nzz.vamp.objects.Status
import logging.AppLog
import app.events.ErrorResource
import kotlinx.coroutines.CoroutineScope

/**
 * Implements a suspending function of a CoroutineScope so it can run as a coroutine body; the
 * scope argument is not used.
 */
class RegisterCoroutine(
    private val viewModel: LoginViewModel,
    private val email: String,
    private val password: String,
    private val gender: Gender,
    private val firstName: String,
    private val lastName: String,
    private val subscribe: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val response = viewModel.userManager.createAccount(
                email,
                password,
                gender,
                firstName,
                lastName,
                subscribe
            )
            // Success changes no login status here; only the login event is posted.
            viewModel.mutableLoginEvent.postValue(ErrorResource(response))
        } catch (exception: Exception) {
            AppLog.tag("Registration")
            AppLog.i(exception.localizedMessage)
            viewModel.mutableEmailCheck.postValue(ErrorResource(exception))
            viewModel.mutableLoginStatus.postValue(Status.Error)
            // A tracking manager of another type throws ClassCastException, which escapes this
            // catch.
            val trackingManager = viewModel.trackingManager as TrackingManager2
            val trackingObject = TrackingObject()
            checkNotNull(trackingObject)
            trackingObject.event.eventInfo.eventName = "Form Interaction"
            trackingObject.event.eventInfo.eventAction = "error"
            trackingObject.event.eventInfo.eventPosition = "3"
            // Unlike the login error event, the value is left empty and subCategory2 names
            // registration.
            trackingObject.event.eventInfo.eventValue = ""
            trackingObject.event.eventInfo.eventNonInteractive = "false"
            trackingObject.event.eventInfo.type = "form"
            trackingObject.event.eventInfo.componentID = "3"
            trackingObject.event.eventInfo.componentName = "User Account"
            trackingObject.event.category.primaryCategory = "user"
            trackingObject.event.category.subCategory1 = "account"
            trackingObject.event.category.subCategory2 = "registration"
            trackingObject.event.category.subCategory3 = "personal data"
            trackingManager.track(trackingObject)
            AppLog.d("TRACKING - ADD errorOnRegister")
        }
    }
}
