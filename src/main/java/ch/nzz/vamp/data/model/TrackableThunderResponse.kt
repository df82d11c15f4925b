/*
 * Pairs a list of conversion element responses with the playback status tracker they belong to.
 */
package ch.nzz.vamp.data.model

import app.tracking.PlaybackStatus

data class TrackableThunderResponse(val response: List<ConversionElementResponse<out ConversionElement>>,
                                    val tracker: PlaybackStatus)
