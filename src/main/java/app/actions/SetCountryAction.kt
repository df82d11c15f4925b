/*
 * Switches the user's country in sequence: profile property, updateCountryJob on the main
 * dispatcher, saved preference, then navigation reload, with status going Loading then Idle, or
 * Error on any exception.
 */
package app.actions

import ch.nzz.vamp.data.model.CountryModel
import ch.nzz.vamp.objects.Status
import ch.nzz.vamp.objects.UserProperty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.events.ErrorResource
import timber.log.Timber

class SetCountryAction(
        private val viewModel: HomeViewModel,
        private val country: CountryModel
) {
    suspend operator fun invoke() {
        viewModel.status.value = Status.Loading
        try {
            viewModel.profileManager.setUserProperty(UserProperty.Country, country.type)
            Timber.tag("SettingsCountry").i("New country: ${country.type}")
            val coroutineScope = Dispatchers.Main
            withContext(coroutineScope) {
                updateCountryJob(viewModel, country)
            }
            // The preference stores country.name, while the profile property above received
            // country.type.
            viewModel.userManager.userPreferencesManager.putString("country", country.name)
            viewModel.loadNavigationTree()
            viewModel.status.value = Status.Idle
        } catch (e: Exception) {
            viewModel.profileLive.value = ErrorResource(e)
            viewModel.error.value = e
            viewModel.status.value = Status.Error
        }
    }
}
