package app.actions

/**
 * Loads the app config, posts the force-update state and, after a profile provider
 * migration, triggers the pending event.
 */
internal class SessionRefreshAction(private val viewModel: HomeViewModel) {
    /**
     * A failed step skips the remaining steps, so the force-update state is posted only after the
     * config loads.
     */
    suspend fun run() {
        try {
            viewModel.loadConfig()
            viewModel.checkForceUpdate()
            // The pending event runs only when the migration returns true.
            if (viewModel.syncProfileProvider()) viewModel.refreshData(force = true)
        } catch (e: Exception) {
            // Failures are ignored.
        }
    }
}
