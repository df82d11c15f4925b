/*
 * Picks the first conversion element whose settings is a PayWall and emits that paywall with the
 * track; with no match, or an empty list, emits null for the track instead.
 */
package app.actions

import ch.nzz.vamp.audio.model.Track
import ch.nzz.vamp.data.model.ConversionElementResponse
import ch.nzz.vamp.data.model.PayWall

class FindPayWallTrackCoroutine(
    private val conversionElements: List<ConversionElementResponse<*>>,
    private val viewModel: HomeViewModel,
    private val track: Track,
) {
    fun execute() {
        val response = conversionElements.firstOrNull { it.settings is PayWall }
        if (response != null) {
            // add it to playback service
            viewModel.playbackServiceRepository.emitPaywallTrack(response.settings as PayWall, track)
        } else {
            viewModel.playbackServiceRepository.emitPaywallTrack(null, track)
        }
    }
}
