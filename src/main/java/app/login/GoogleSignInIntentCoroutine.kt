/*
 * Coroutine body that fetches a sign-in intent sender from the view model's smartLock and posts
 * it, wrapped in an ErrorResource, to mutableSignInIntent; exceptions are not caught here.
 */
package app.login

import android.content.Context
import app.events.ErrorResource
import kotlinx.coroutines.CoroutineScope

internal class GoogleSignInIntentCoroutine(
    private val viewModel: LoginViewModel,
    private val context: Context
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val hdResponse = viewModel.smartLock.getSignInIntentSender(context)
        viewModel.mutableSignInIntent.postValue(ErrorResource(hdResponse))
    }
}
