/*
 * Plays one video URL at a time into a texture view and scales the picture to the view. setup
 * builds a new player and must come before play and pause, which do nothing without one; release
 * drops it until the next setup. The video size reported by the player and the view's own size
 * both feed applyContentMode, so the transform is redone whenever either changes.
 */
package io.fenteno.player

import android.content.Context
import android.graphics.Matrix
import android.view.TextureView
import android.widget.FrameLayout
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.video.VideoSize
import io.fenteno.views.template.interfaces.PLYPlayerInterface

/**
 * The video of a template, played by ExoPlayer into a texture. "fill" crops the video to cover
 * the view; any other content mode fits it inside, keeping its proportions.
 */
class PLYPlayerView(context: Context) : FrameLayout(context), PLYPlayerInterface {

    private val textureView = TextureView(context)

    /**
     * Null before setup and after release.
     */
    private var player: ExoPlayer? = null

    private var contentMode: String = "fill"

    private var videoSize: VideoSize = VideoSize.UNKNOWN

    init {
        addView(textureView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    override fun setup(url: String, contentMode: String, isMuted: Boolean, repeat: Boolean) {
        this.contentMode = contentMode
        // The previous player is released first, so only one player draws into the texture.
        player?.release()
        player = ExoPlayer.Builder(context).build().apply {
            setVideoTextureView(textureView)
            setVolume(if (isMuted) 0f else 1f)
            setRepeatMode(if (repeat) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF)
            addListener(object : Player.Listener {
                // Called once the video's size is known; until then videoSize is UNKNOWN and no
                // transform is applied.
                override fun onVideoSizeChanged(size: VideoSize) {
                    this@PLYPlayerView.videoSize = size
                    applyContentMode()
                }
            })
            setMediaItem(MediaItem.fromUri(url))
            prepare()
        }
    }

    override fun play() {
        player?.play()
    }

    override fun pause() {
        player?.pause()
    }

    override fun release() {
        player?.release()
        player = null
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        applyContentMode()
    }

    /**
     * The texture stretches the video to the view; the matrix scales it back to its own
     * proportions, then up to cover ("fill") or down to fit, around the centre.
     */
    private fun applyContentMode() {
        val viewWidth = width.toFloat()
        val viewHeight = height.toFloat()
        // With either size zero the ratios below would divide by zero, so the transform waits
        // until both are known.
        if (videoSize.width == 0 || videoSize.height == 0 || viewWidth == 0f || viewHeight == 0f) return
        // Non-square pixels change the shown width, so the width is multiplied by the pixel aspect
        // ratio.
        val videoWidth = videoSize.width * videoSize.pixelWidthHeightRatio
        val videoHeight = videoSize.height.toFloat()
        val scale = if (contentMode == "fill") {
            maxOf(viewWidth / videoWidth, viewHeight / videoHeight)
        } else {
            minOf(viewWidth / videoWidth, viewHeight / videoHeight)
        }
        val matrix = Matrix()
        // Example: a 1920x1080 video in a 1000x1000 view gives a fill scale of 0.926 and matrix
        // scales of 1.78 by 1.0, cropping the sides. Fit gives 0.521 and 1.0 by 0.5625, leaving
        // bars above and below.
        matrix.setScale(videoWidth * scale / viewWidth, videoHeight * scale / viewHeight, viewWidth / 2, viewHeight / 2)
        textureView.setTransform(matrix)
    }
}
