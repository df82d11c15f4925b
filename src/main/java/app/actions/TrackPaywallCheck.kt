/*
 * Picks the paywall coroutine that handles a track, and runs every handoff on the main dispatcher.
 * If free mode is off, the user is logged in and the track has info, the profile provider decides
 * the path: Piano uses the first track id, and any other provider loads conversion elements for
 * PayWall thunder elements. Otherwise, the track is cleared unchecked.
 */
package app.actions

import ch.nzz.vamp.audio.model.Track
import ch.nzz.vamp.data.model.ProfileProvider
import ch.nzz.vamp.objects.ThunderElement
import kotlinx.coroutines.withContext

class TrackPaywallCheck(
    private val controller: HomeViewModel,
    private val track: Track,
) {
    suspend fun run() {
        if (!controller.configManager.isFreeBeer() &&
            controller.profileManager.isLoggedIn() &&
            track.trackInfo != null
        ) {
            val trackIds = controller.profileManager.getTrackIds(track.trackInfo)

            // A null config, general or provider is not Piano, so it takes the thunder-element
            // path.
            val profileProvider = controller.configManager.config?.general?.profileProvider
            if (profileProvider == ProfileProvider.Piano) {
                // An empty id list or an empty first id counts as no paywall, so trackIds[0] is
                // only read when it exists.
                if (trackIds.getOrNull(0)?.isNotEmpty() == true) {
                    withContext(controller.coroutineDispatchers.main) {
                        ShowPayWallCoroutine(controller, trackIds[0], track).execute()
                    }
                } else {
                    withContext(controller.coroutineDispatchers.main) {
                        ClearPayWallCoroutine(controller, track).execute()
                    }
                }
            } else {
                // Only elements parsed as PayWall are passed to loadConversionElements.
                val trackElements = controller
                    .parseThunderElements(trackIds)
                    .filter { it.value == ThunderElement.PayWall }
                val tracks = controller.thunderManager.loadConversionElements(trackElements)
                withContext(controller.coroutineDispatchers.main) {
                    FindPayWallTrackCoroutine(
                        tracks,
                        controller,
                        track
                    ).execute()
                }
            }
        } else {
            // No profile-based check possible: hand the track on unchecked.
            withContext(controller.coroutineDispatchers.main) {
                ClearPayWallTrackCoroutine(controller, track).execute()
            }
        }
    }
}
