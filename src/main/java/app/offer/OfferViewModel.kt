package app.offer

import androidx.lifecycle.ViewModel
import app.di.AccountRepository

/**
 * The view model of the offer screen, built from the account repository that signs its requests.
 */
class OfferViewModel(val settingsRepository: AccountRepository) : ViewModel()
