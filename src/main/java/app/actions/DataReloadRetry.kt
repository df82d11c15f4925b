/*
 * Reruns the home screen's load steps in a fixed order, shows the snackbar, restores the section
 * and then resumes tracking. If any step throws, the remaining steps are skipped and the error is
 * published. For backend exceptions, it first waits one second and requests a reload. Status
 * returns to Idle whatever the outcome.
 */
package app.actions

import ch.nzz.vamp.data.domain.BaumException
import ch.nzz.vamp.errorshandling.ReloadDataEvent
import ch.nzz.vamp.objects.Status
import com.prirovan.connector.sdk.remoting.WebServiceException
import kotlinx.coroutines.delay
import app.snackbar.SnackbarData
import app.tracking.TrackingManager2

class DataReloadRetry(
    private val controller: HomeViewModel,
    private val event: SnackbarData?,
) {
    suspend fun run() {
        try {
            controller.loadConfig()
            controller.syncProfileProvider()
            controller.refreshUserSession(false)
            controller.loadNavigationTree()
            controller.checkForceUpdate()
            controller.showSnackbar(event)
            controller.restoreCurrentSection()
            (controller.trackingManager as TrackingManager2).apply {
                paused = false
                tracker?.let { attachTracker(it) }
            }
        } catch (e: Exception) {
            when (e) {
                // Backend errors: wait briefly and trigger a reload before reporting.
                is WebServiceException, is BaumException -> {
                    // The reload request comes one second after the failure, and the error is
                    // published after that.
                    delay(1000L)
                    controller.reloadData(ReloadDataEvent.AppInitialization)
                    controller.error.setValue(e)
                }

                else -> {
                    controller.error.setValue(e)
                }
            }
        } finally {
            // Runs after success and after either catch branch.
            controller.status.setValue(Status.Idle)
        }
    }
}
