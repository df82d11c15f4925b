/*
 * Reacts to two kinds of LiveData values for MainActivity, picked by the kind given at
 * construction. Kind 0 expects a Boolean and shows or hides the font size selector, hiding the
 * small audio player while the selector is shown and refreshing it when the selector is hidden.
 * Any other kind expects an ErrorResource of a position and width pair and, on tablets only, sets
 * the selector container's end margin. A value of the wrong type for the kind throws a
 * ClassCastException.
 */
package app.actions

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import app.events.ErrorResource
import extensions.dpToPx
import ch.azmedien.az_live_baselland.R
import ch.nzz.vamp.MainActivity
import ch.nzz.vamp.audio.MediaPlayerSmallFragment

class MainActivityObserver(
    private val activity: MainActivity,
    private val kind: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            // Shows or hides the font size selector
            0 -> {
                // Visibility 0 is View.VISIBLE. The branch is entered when showing is requested or
                // the selector isn't visible; a false value while it is already hidden ends up
                // doing nothing.
                if (value as Boolean || activity.binding.fontSizeSelector.visibility != 0) {
                    if (value) {
                        // Showing happens only from GONE (8), so an INVISIBLE selector or a
                        // repeated true leaves the screen as it is.
                        if (activity.binding.fontSizeSelector.visibility == 8) {
                            activity.clearDetailFragment(false)
                            val fragment =
                                activity.supportFragmentManager.findFragmentById((R.id.audio_player))
                            (fragment as? MediaPlayerSmallFragment)?.binding?.root?.visibility = View.GONE
                            activity.mainViewModel
                                .dismissDialog()
                            activity.binding.fontSizeSelector.visibility = View.VISIBLE

                        }
                    }
                } else {
                    // Reached only for false while the selector is visible.
                    activity.refreshAudioPlayer()
                    activity.binding.fontSizeSelector.visibility = View.GONE
                }
            }
            // Aligns the font size selector on tablets with the anchor's position and width
            else -> {
                (value as ErrorResource<Pair<Int, Int>>).content?.let { item ->
                    val f0 = item.component1()
                    val f1 = item.component2()
                    activity.binding.fontSizeSelector.let { fontSizeSelector ->
                        if (fontSizeSelector.resources.getBoolean(R.bool.tablet)) {
                            fontSizeSelector.binding?.let { binding ->
                                val screenWidth = fontSizeSelector.resources.displayMetrics.widthPixels

                                val fontSelectorWidth = try {
                                    fontSizeSelector.resources.getDimension(R.dimen.font_size_selector_width)
                                        .toInt()
                                } catch (e: Exception) {
                                    // Used only when the dimension lookup throws.
                                    264.dpToPx()
                                }

                                // Integer halves truncate. With a 1200 px screen, a 264 px
                                // selector, f0 = 500 and f1 = 200, this is 1200 - (132 + 500 +
                                // 100) = 468, leaving the selector's end edge half its width past
                                // the anchor's centre.
                                val freeSpace =
                                    screenWidth - (fontSelectorWidth / 2 + (f0 + f1 / 2))

                                binding.container.layoutParams.let { layoutParams ->
                                    (layoutParams as ViewGroup.MarginLayoutParams).let { marginLayoutParams ->
                                        marginLayoutParams.marginEnd = if (freeSpace > 0) {
                                            freeSpace
                                        } else {
                                            0
                                        }
                                        binding.container.layoutParams =
                                            marginLayoutParams
                                    }

                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
