/*
 * Coroutine body that checks whether an account exists for key and posts the outcome and an Idle
 * status to the login view model's LiveData.
 */
package app.login

import app.events.ErrorResource
import ch.nzz.vamp.objects.Status
import kotlinx.coroutines.CoroutineScope

internal class FetchResponseCoroutine(
    private val viewModel: LoginViewModel,
    private val key: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val response = viewModel.userManager.checkAccountExists(key)
            viewModel.mutableShowMessage.postValue(ErrorResource(response))
            viewModel.mutableLoginStatus.postValue(Status.Idle)
        } catch (e: Exception) {
            viewModel.mutableEmailCheck.postValue(ErrorResource(e))
            viewModel.mutableLoginStatus.postValue(Status.Error)
        }
    }
}
