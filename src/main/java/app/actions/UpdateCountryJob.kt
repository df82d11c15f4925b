package app.actions

import app.events.ErrorResource
import ch.nzz.vamp.data.model.CountryModel

fun updateCountryJob(viewModel: HomeViewModel, country: CountryModel) {
    // Does nothing to the user when none is loaded, but the event below still fires.
    viewModel.getUser().value = viewModel.getUser().value?.copy(country = country)
    // Emits true only for Germany, false for every other country.
    viewModel.getEventQueue().value = ErrorResource(BooleanNavAction(country == CountryModel.DE))
}
