package app.actions

import ch.nzz.vamp.audio.model.Track
import ch.nzz.vamp.data.model.PayWall

class ShowPayWallCoroutine(
    private val viewModel: HomeViewModel,
    private val itemId: String,
    private val track: Track,
) {
    fun execute() {
        // Emits a paywall for this track whose Fenteno placement id is the item id.
        viewModel.playbackServiceRepository.emitPaywallTrack(
            PayWall(fentenoPlacementId = itemId),
            track
        )
    }
}
