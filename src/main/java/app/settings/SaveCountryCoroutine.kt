/*
 * Stores the country's type as a user property, then publishes the country and an Idle status and
 * logs it; on any exception it publishes the error with an Error status instead.
 */
package app.settings

import ch.nzz.vamp.data.model.CountryModel
import ch.nzz.vamp.objects.Status
import ch.nzz.vamp.objects.UserProperty
import logging.AppLog

suspend fun saveCountryCoroutine(viewModel: CountrySettingsViewModel, it: CountryModel) {
    try {
        viewModel.profileManager.setUserProperty(UserProperty.Country, it.type)
        viewModel.country.setValue(it)
        viewModel.status.setValue(Status.Idle)

        AppLog.logger.tag("SettingsCountry")
        AppLog.logger.i("New country: ${it.type}")
    }
    catch (e: Exception) {
        // The error is set before the status, so it is already present when the status turns to
        // Error.
        viewModel.error.setValue(e)
        viewModel.status.setValue(Status.Error)
    }
}
