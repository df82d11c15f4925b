/*
 * Declares what a Lottie view offers: setup with its url, looping and scale type, then play and
 * stop.
 */
package io.fenteno.views.template.interfaces

import android.widget.ImageView

/**
 * A view that plays a Lottie animation loaded from a url.
 */
interface PLYLottieInterface {
    fun setup(url: String, repeatForever: Boolean, scaleType: ImageView.ScaleType)
    fun play()
    fun stop()
}
