/*
 * Runs the social login for the given activity. On success it saves credentials with empty e-mail
 * and password and the Social type. On any exception it logs the exception, posts it to the e-mail
 * check stream and sets Error.
 */
package app.login

import android.app.Activity
import ch.nzz.vamp.login.LoginViewModel.LoginType
import ch.nzz.vamp.objects.Status
import logging.AppLog
import app.events.ErrorResource
import kotlinx.coroutines.CoroutineScope

class SocialLoginCoroutine(private val viewModel: LoginViewModel, private val activity: Activity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            viewModel.profileManager.socialLogin(activity)
            viewModel.saveCredentials(
                LoginCredentials("", "", LoginType.Social)
            )
            // Success sets Idle and gives the result, as the e-mail login does; the login screen closes on it.
            viewModel.mutableLoginStatus.value = Status.Idle
            viewModel.resultLiveData.value.postValue("SUCCESS")
        } catch (exception: Exception) {
            AppLog.e(exception)
            // These writes set value directly, which LiveData allows only on the main thread.
            viewModel.mutableEmailCheck.value = ErrorResource(exception)
            viewModel.mutableLoginStatus.value = Status.Error
        }
    }
}
