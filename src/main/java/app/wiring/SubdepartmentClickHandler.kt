/*
 * Handles one of two fragment callbacks, chosen by the integer given at construction. Each branch
 * casts the untyped argument to the type it expects, so an argument of the wrong type throws
 * ClassCastException.
 */
package app.wiring

import android.content.Intent
import app.events.ErrorResource
import ch.nzz.vamp.audio.PlaybackService
import ch.nzz.vamp.audio.model.Track
import ch.nzz.vamp.data.model.User
import ch.nzz.vamp.subdepartment.SubdepartmentFragment
import ch.nzz.vamp.views.BottomBarArticle

// t selects the action: 0 plays the bottom bar article, anything else hands the user on
class SubdepartmentClickHandler(
    private val f: SubdepartmentFragment,
    private val t: Int,
) : Function1<Object?, Unit> {
    override fun invoke(p1: Object?) {
        when (t) {
            0 -> {
                // Only a resource with non-null content triggers anything; null content leaves the
                // handler doing nothing.
                val resource = p1 as ErrorResource<*>
                if (resource.content != null) {
                    f.articleViewModel.value.load()
                    val article = f.toolbarBinding?.let { (it.bottomBarArticle as BottomBarArticle).articleModel }
                    // Stops without playback when the toolbar binding or its article model is
                    // null, though the view-model load above has already run.
                    article ?: return
                    f.context?.let {
                        // Builds a one-track playlist that starts at index 0 and is not paused.
                        // Without a fragment context, no service is started.
                        val trackstack = listOf(Track(article))
                        val intent = Intent(it, PlaybackService::class.java)
                        intent.putExtra("playlist", ArrayList(trackstack))
                        intent.putExtra("startIndex", 0)
                        intent.putExtra("startPlayerInPausedState", false)
                        intent.action = "playlist"
                        it.startService(intent)
                    }
                }
            }
            else -> {
                val user = p1 as User
                f.flavorConfigurator.value.handleUser(f, user)
            }
        }
    }
}
