/*
 * Copies the user with the new country and posts true only for DE.
 */
package app.actions

import app.events.ErrorResource
import ch.nzz.vamp.data.model.CountryModel

fun updateCountryJob(viewModel: HomeViewModel, country: CountryModel) {
    viewModel.user.value = viewModel.user.value?.copy(country = country)
    viewModel.eventQueue.value = ErrorResource(BooleanNavAction(country == CountryModel.DE))
}
