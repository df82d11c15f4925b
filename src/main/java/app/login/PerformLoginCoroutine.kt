/*
 * Runs one e-mail and password login on the profile manager and reports the outcome through the
 * view model's live data and tracking. Success posts Loading, saves the credentials, then posts
 * Idle and the SUCCESS result. Any exception posts the error to one of two streams, sets Error and
 * tracks a form error event.
 */
package app.login

import app.tracking.TrackingManager2
import ch.nzz.vamp.data.model.SocialLoginEventValue
import ch.nzz.vamp.data.model.TrackingObject
import ch.nzz.vamp.objects.Status
import com.prirovan.connector.sdk.remoting.WebServiceException
import logging.AppLog
import app.events.ErrorResource

class PerformLoginCoroutine(
    private val viewModel: LoginViewModel,
    private val email: String?,
    private val credentials: LoginCredentials,
    private val stayLoggedIn: Boolean
) {
    /**
     * Suspends while the login runs, so callers start it from a coroutine; postValue lets it run
     * off the main thread.
     */
    suspend operator fun invoke() {
        try {
            viewModel.mutableLoginStatus.postValue(Status.Loading)
            viewModel.profileManager.login(
                email,
                credentials.email,
                credentials.password,
                stayLoggedIn
            )
            // Credentials are saved only after login returns without throwing.
            viewModel.saveCredentials(credentials)
            viewModel.mutableLoginStatus.postValue(Status.Idle)
            viewModel.resultLiveData.value.postValue("SUCCESS")
            checkNotNull(viewModel.trackingManager)
            AppLog.tag("Login")
            AppLog.i("Success")
        } catch (exception: Exception) {
            // A WebServiceException whose status equals forbiddenCode goes to the forbidden
            // stream; every other failure goes to the e-mail check stream.
            if (exception is WebServiceException && exception.status == viewModel.forbiddenCode) {
                viewModel.mutableForbiddenError.postValue(ErrorResource(exception))
            } else {
                viewModel.mutableEmailCheck.postValue(ErrorResource(exception))
            }
            viewModel.mutableLoginStatus.postValue(Status.Error)
            val eventType = SocialLoginEventValue.Normal
            // A tracking manager of another type throws ClassCastException here, outside any
            // catch.
            val trackingManager = viewModel.trackingManager as TrackingManager2
            val trackingObject = TrackingObject()
            checkNotNull(trackingObject)
            trackingObject.event.eventInfo.eventName = "Form Interaction"
            trackingObject.event.eventInfo.eventAction = "error"
            trackingObject.event.eventInfo.eventPosition = "3"
            // The value is the enum constant's name, Normal.
            trackingObject.event.eventInfo.eventValue = eventType.name
            trackingObject.event.eventInfo.eventNonInteractive = "false"
            trackingObject.event.eventInfo.type = "form"
            trackingObject.event.eventInfo.componentID = "3"
            trackingObject.event.eventInfo.componentName = "User Account"
            trackingObject.event.category.primaryCategory = "user"
            trackingObject.event.category.subCategory1 = "account"
            trackingObject.event.category.subCategory2 = "login"
            trackingObject.event.category.subCategory3 = "personal data"
            trackingManager.track(trackingObject)
            AppLog.d("TRACKING - ADD errorOnLogin")
        }
    }
}
