/*
 * Runs the logout in a fixed order. It posts a loading event on the main dispatcher, sets status
 * to Loading, signs out through the profile manager, clears stored preferences and the logged-in
 * flag, then sets Idle and shows a snackbar.
 */
package app.actions

import app.events.ErrorResource
import app.snackbar.SnackbarData
import ch.azmedien.az_live_baselland.R
import ch.nzz.vamp.objects.Status
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Logs the user out and reports loading, success or failure to the view model.
 */
internal class LogoutAction(
    private val viewModel: HomeViewModel,
    private val notifyOnSuccess: Boolean,
) {
    suspend fun run() {
        try {
            withContext(viewModel.coroutineDispatchers.main) { viewModel.eventQueue.postValue(ErrorResource(SimpleEvent.third)) }
            viewModel.status.value = Status.Loading

            viewModel.profileManager.logout(viewModel.getApplication())
            viewModel.userManager.clearPreferences()
            viewModel.isUserLoggedIn.value = false
            viewModel.refreshUserSession(false)

            viewModel.status.value = Status.Idle
            Timber.tag("Logout")
            Timber.i("Success")
            viewModel.showSnackbar(SnackbarData(textStringRes = R.string.snackbar_logout))
            if (notifyOnSuccess) viewModel.countryLive.value = ErrorResource(true)
        } catch (exception: Exception) {
            // An exception from any step above skips the remaining ones, so isUserLoggedIn stays
            // unchanged if logout throws. The exception goes to both profileLive and error, and
            // status becomes Error.
            viewModel.profileLive.value = ErrorResource(exception)
            viewModel.error.value = exception
            viewModel.status.value = Status.Error
        }
    }
}
