// Stands in for ExoPlayer 2.19.1's private ExoPlayerImplInternal.MediaSourceListUpdateMessage: the
// new playlist, its shuffle order and the start position sent to the internal player.
package exoplayer

class MediaSourceListUpdateMessage(
    val holders: List<MediaSourceHolder>,
    val shuffleOrder: PlayerShuffleOrder,
    val windowIndex: Int,
    val positionUs: Long,
)
