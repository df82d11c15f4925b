package app.actions

class ApplicationInfoLoader(
        private val viewModel: HomeViewModel
) {
    suspend operator fun invoke() {
        // The exported consent string is published through appUpdateLive.
        viewModel.appUpdateLive.value = viewModel.cmpManager.exportConsentString(viewModel.getApplication())
    }
}
