/*
 * Feeds session paywall events into a kind-0 EventCollector bound to this service.
 */
package app.audio.player

import ch.nzz.vamp.audio.PlaybackService

internal suspend fun PlaybackService.collectStateCoroutine() {
    sessionManager.value.paywallEvents.collect(
        collector = EventCollector(this@collectStateCoroutine, 0)
    )
}
