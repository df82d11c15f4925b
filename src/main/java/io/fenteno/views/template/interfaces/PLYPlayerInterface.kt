/*
 * Declares a video view's life: setup with url, content mode, mute and repeat flags, then play,
 * pause and finally release.
 */
package io.fenteno.views.template.interfaces

/**
 * A view that plays a video from a url. contentMode is "fill" (crop to fill) or "fit".
 */
interface PLYPlayerInterface {
    fun setup(url: String, contentMode: String, isMuted: Boolean, repeat: Boolean)
    fun play()
    fun pause()
    fun release()
}
