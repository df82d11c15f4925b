/*
 * Clears the paywall for the given track by emitting a null paywall with it.
 */
package app.actions

import ch.nzz.vamp.audio.model.Track

class ClearPayWallCoroutine(
    private val viewModel: HomeViewModel,
    private val track: Track,
) {
    fun execute() {
        viewModel.playbackServiceRepository.emitPaywallTrack(null, track)
    }
}
