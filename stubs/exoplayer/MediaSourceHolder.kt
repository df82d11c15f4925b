// Stands in for ExoPlayer 2.19.1's package-private MediaSourceList.MediaSourceHolder: a media
// source of the playlist, masked until it is prepared, with its uid.
package exoplayer

import com.google.android.exoplayer2.source.MaskingMediaSource
import com.google.android.exoplayer2.source.MediaSource

class MediaSourceHolder(val source: MediaSource, useLazyPreparation: Boolean) {
    val mediaSource = MaskingMediaSource(source, useLazyPreparation)
    val uid = Any()
}
