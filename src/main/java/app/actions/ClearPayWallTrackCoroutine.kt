/*
 * Emits a null paywall for the track, just as ClearPayWallCoroutine does.
 */
package app.actions

import ch.nzz.vamp.audio.model.Track

class ClearPayWallTrackCoroutine(
    private val viewModel: HomeViewModel,
    private val track: Track,
) {
    fun execute() {
        viewModel.playbackServiceRepository.emitPaywallTrack(null, track)
    }
}
