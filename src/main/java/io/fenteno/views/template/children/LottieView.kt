/*
 * Displays an animation component. It uses a view from the Fenteno.lottieView factory when one is
 * registered and a PLYLottieView otherwise. Setup passes the animation URL, repeat flag and scale
 * type to the view if it implements PLYLottieInterface. Then, on post, it caps the size if the
 * view is an ImageView. Playback follows the visibility callbacks: being displayed starts it after
 * a 100 ms delay, and being hidden or destroyed stops it, each inside a coroutine launched here.
 */
package io.fenteno.views.template.children

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import io.fenteno.ext.Fenteno
import io.fenteno.views.template.interfaces.PLYLottieInterface
import io.fenteno.views.template.models.Lottie
import io.fenteno.views.template.views.PLYLottieView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Keep
internal class LottieView(context: Context, component: Lottie): ChildView<Lottie>(context, component) {
    override val context: Context = context
    override val component: Lottie = component
    /**
     * A view factory registered on Fenteno takes precedence over the built-in player; if the
     * factory returns null, a plain empty View is used.
     */
    override val view: View = if (hasProvidedLottieView()) getClientLottieView() else PLYLottieView(context)

    private fun hasProvidedLottieView(): Boolean {
        return Fenteno.lottieView != null
    }

    private fun getClientLottieView(): View {
        return Fenteno.lottieView?.invoke() ?: View(context)
    }

    override fun onDestroy() {
        stop()
    }

    override fun onDisplayed() {
        play()
    }

    override fun onHidden() {
        stop()
    }

    /**
     * Views that do not implement PLYLottieInterface, including the plain View fallback, are never
     * played or stopped.
     */
    fun play() {
        val thisView = view
        if (thisView is PLYLottieInterface) {
            launch {
                delay(100L)
                thisView.play()
            }
        }
    }

    fun stop() {
        val thisView = view
        if (thisView is PLYLottieInterface) {
            launch {
                thisView.stop()
            }
        }
    }

    override fun setup(parent: ViewGroup) {
        super.setup(parent)

        run {
            // Without animationUrl the view stays unconfigured. repeat and zoomToFill count only
            // when exactly true, so null means no looping and CENTER_INSIDE.
            component.animationUrl?.let { animationUrl ->
                (view as? PLYLottieInterface)?.setup(
                    animationUrl,
                    component.repeat == true,
                    if (component.zoomToFill == true) android.widget.ImageView.ScaleType.CENTER_CROP else android.widget.ImageView.ScaleType.CENTER_INSIDE
                )
            }
        }

        view.post {
            // The caps affect only ImageView-based players; other views skip them.
            if (componentMaxHeight > 0) {
                (view as? android.widget.ImageView)?.let {
                    it.maxHeight = componentMaxHeight
                }
            }

            if (componentMaxWidth > 0) {
                (view as? android.widget.ImageView)?.let {
                    it.maxWidth = componentMaxWidth
                }
            }
        }
    }
}
