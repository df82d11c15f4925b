// Stands in for ExoPlayer 2.19.1's ExoPlayer.Builder as the app reaches into it: its
// package-private buildCalled flag. The player itself is built by a real ExoPlayer.Builder.
package exoplayer

import android.content.Context
import com.google.android.exoplayer2.ExoPlayer

/**
 * Nothing here sets buildCalled, unlike ExoPlayer's build.
 */
class ExoPlayerBuilder(val context: Context) {
    /** Set once a player has been built from this builder. */
    @JvmField
    var buildCalled = false

    val builder = ExoPlayer.Builder(context)
}
