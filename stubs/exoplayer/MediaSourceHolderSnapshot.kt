// Stands in for ExoPlayer 2.19.1's package-private ExoPlayerImpl.MediaSourceHolderSnapshot: the
// timeline and uid of one playlist item at the time of a change.
package exoplayer

import com.google.android.exoplayer2.Timeline

class MediaSourceHolderSnapshot(val timeline: Timeline, val uid: Any)
