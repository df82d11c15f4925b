/*
 * Exports the consent string for the view model's application and stores it in appUpdateLive.
 */
package app.actions

import app.consent.ConsentManagerController

class ApplicationInfoLoader(
        private val viewModel: HomeViewModel
) {
    suspend operator fun invoke() {
        viewModel.appUpdateLive.value = ConsentManagerController.exportConsentString(viewModel.getApplication())
    }
}
