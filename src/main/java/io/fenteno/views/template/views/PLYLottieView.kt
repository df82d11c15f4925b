/*
 * Shows a Lottie animation view if the Lottie class can be loaded, and a plain ImageView if not.
 * Every Lottie call is made by reflection. The child is picked once, at construction, and added to
 * this FrameLayout. setup sets the URL, merge paths, repeat mode and count, then starts playback.
 * play and stop call playAnimation and pauseAnimation. Each call first checks for the class again.
 * If a method can't be found or invoked, it logs a warning instead of throwing.
 */
package io.fenteno.views.template.views

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.Keep
import io.fenteno.ext.PLYLogger
import io.fenteno.views.template.interfaces.PLYLottieInterface

@Keep
@SuppressLint("AppCompatCustomView")
class PLYLottieView(context: Context) : FrameLayout(context), PLYLottieInterface {

    /**
     * Typed Any so no Lottie type appears here. If the class exists but construction throws,
     * getLottieAnimationView falls back to an ImageView too.
     */
    private val view: Any = if (hasLottie()) getLottieAnimationView() else ImageView(context)

    init {
        if (view is View) {
            addView(view)
        }
    }

    private fun getLottieAnimationView(): Any {
        return try {
            val clazz = Class.forName("com.airbnb.lottie.LottieAnimationView")
            val constructor = clazz.getDeclaredConstructor(Context::class.java)
            constructor.newInstance(context)
        } catch (e: Exception) {
            ImageView(context)
        }
    }

    private fun hasLottie(): Boolean {
        return try {
            Class.forName("com.airbnb.lottie.LottieAnimationView")
            true
        } catch (e: Exception) {
            false
        }
    }

    fun getView(): Any {
        return view
    }

    override fun play() {
        if (!hasLottie()) return
        try {
            // getDeclaredMethod finds only methods declared on the runtime class itself, not
            // inherited ones. A miss, or the ImageView fallback, ends in the logged warning.
            val method = view.javaClass.getDeclaredMethod("playAnimation")
            method.invoke(view)
        } catch (e: Exception) {
            PLYLogger.w("Unable to call Lottie method playAnimation", e)
        }
    }

    override fun setup(url: String, repeatForever: Boolean, scaleType: ImageView.ScaleType) {
        if (!hasLottie()) return
        try {
            // All four calls share one try, so the first failure skips the rest.
            val urlMethod = view.javaClass.getDeclaredMethod("setAnimationFromUrl", String::class.java)
            urlMethod.invoke(view, url)

            val androidNMethod =
                view.javaClass.getDeclaredMethod("enableMergePathsForKitKatAndAbove", Boolean::class.java)
            androidNMethod.invoke(view, true)

            val repeatModeMethod = view.javaClass.getDeclaredMethod("setRepeatMode", Int::class.java)
            repeatModeMethod.invoke(view, ValueAnimator.RESTART)

            val repeatCountMethod = view.javaClass.getDeclaredMethod("setRepeatCount", Int::class.java)
            // A repeat count of 0 plays the animation once. INFINITE loops it.
            repeatCountMethod.invoke(view, if (repeatForever) ValueAnimator.INFINITE else 0)
        } catch (e: Exception) {
            PLYLogger.w("Unable to call Lottie method", e)
        }

        // Reached only when the Lottie class exists, even if a reflective call above failed. The
        // fallback ImageView without Lottie never gets this scale type.
        if (view is ImageView) {
            view.scaleType = scaleType
        }

        play()
    }

    override fun stop() {
        if (!hasLottie()) return
        try {
            val method = view.javaClass.getDeclaredMethod("pauseAnimation")
            method.invoke(view)
        } catch (e: Exception) {
            PLYLogger.w("Unable to call Lottie method pauseAnimation", e)
        }
    }
}
