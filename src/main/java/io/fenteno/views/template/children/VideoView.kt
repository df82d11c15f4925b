/*
 * Chooses the view that shows a video and passes the screen's lifecycle on to it. A player from
 * Fenteno.getPlayerView() is tried first, then the player module's class if it can be loaded, then
 * an empty View. Only when the chosen view implements PLYPlayerInterface do setup, onDisplayed,
 * onHidden and onDestroy reach it, as setup with the component's settings, then play, pause and
 * release.
 */
package io.fenteno.views.template.children

import android.content.Context
import android.view.View
import android.view.ViewGroup
import io.fenteno.ext.PLYLogger
import io.fenteno.ext.Fenteno
import io.fenteno.views.template.interfaces.PLYPlayerInterface
import io.fenteno.views.template.models.Video
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class VideoView(override val context: Context, override val component: Video) : ChildView<Video>(context, component) {
    /**
     * This runs once during construction, so a later change in the provided player does not
     * replace this view.
     */
    override val view: View = if (hasProvidedPlayer()) {
        // Get provided player
        getClientPlayerView()
    } else if (hasPlayerModule()) {
        // Use PLYPlayerView provided by player module
        getPLYPlayerView()
    } else {
        // Default view
        View(context)
    }

    private fun getClientPlayerView(): View {
        val viewFromClient = Fenteno.getPlayerView()
        return when {
            // A string is taken as a class name with a constructor that takes one Context. A
            // missing class, a missing constructor or a class that is not a View each throw, and
            // each ends in the logged fallback.
            viewFromClient is String -> {
                try {
                    val clazz = Class.forName(viewFromClient)
                    val f = clazz.getDeclaredConstructor(Context::class.java)
                    f.newInstance(context) as View
                } catch (ex: Exception) {
                    PLYLogger.e("Unable to create instance of player view", ex)
                    View(context)
                }
            }
            viewFromClient is View -> {
                viewFromClient
            }
            else -> {
                View(context)
            }
        }
    }

    private fun getPLYPlayerView(): View {
        val PLYPlayerView = "io.fenteno.player.PLYPlayerView"
        return try {
            val clazz = Class.forName(PLYPlayerView)
            val f = clazz.getDeclaredConstructor(Context::class.java)
            f.newInstance(context)  as View
        } catch (ex: Exception) {
            PLYLogger.e("Unable to create instance of PLYPlayerView", ex)
            View(context)
        }

    }

    /**
     * Class.forName throws when the player module is not on the classpath, so this returns true
     * only if the module is present.
     */
    private fun hasPlayerModule(): Boolean {
        val PLYPLAYERVIEW = "io.fenteno.player.PLYPlayerView"
        return try {
            Class.forName(PLYPLAYERVIEW)
            true
        } catch (ex: Exception) {
            false
        }
    }

    private fun hasProvidedPlayer(): Boolean {
        return Fenteno.getPlayerView() != null
    }

    override fun onDestroy() {
        super.onDestroy()
        if (view is PLYPlayerInterface) {
            (view as PLYPlayerInterface).release()
        }
    }
    override fun onDisplayed() {
        super.onDisplayed()
        if (view is PLYPlayerInterface) {
            launch {
                delay(100)
                (view as PLYPlayerInterface).play()
            }
        }
    }

    override fun onHidden() {
        super.onHidden()
        if (view is PLYPlayerInterface) {
            (view as PLYPlayerInterface).pause()
        }
    }

    override fun setup(parent: ViewGroup) {
        super.setup(parent)

        // Without a video URL the player is never configured, yet onDisplayed and onHidden still
        // call play and pause on it.
        if (view is PLYPlayerInterface && component.videoUrl != null) {
            (view as PLYPlayerInterface).setup(
                url =  component.videoUrl,
                contentMode = component.contentMode,
                isMuted = component.isMuted,
                repeat = component.repeat
            )
        }
    }
}
