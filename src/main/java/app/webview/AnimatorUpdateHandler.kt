/*
 * Reacts to each ValueAnimator frame according to mode: mode 0 re-syncs a web view's reading
 * progress, and any other mode copies the animated Int height onto a sticky bar's container.
 */
package app.webview

import android.animation.ValueAnimator
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import ch.nzz.vamp.presentation.ui.webview.VampWebView
import ch.nzz.vamp.views.StickyBarView

class AnimatorUpdateHandler(
    val target: ViewGroup,
    val mode: Int,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            // Mode 0 requires target to be a VampWebView and every other mode a StickyBarView; a
            // mismatch throws ClassCastException on the first frame.
            0 -> {
                val webView = target as VampWebView
                webView.syncReadingProgress()
            }

            else -> {
                val view = target as StickyBarView
                val value = animation.animatedValue
                // The animator must produce Int values, as ValueAnimator.ofInt does; float values
                // make this cast throw.
                val height = value as Int
                val binding = view.binding
                if (binding != null) {
                    val container = binding.container
                    if (container != null) {
                        val params = container.layoutParams as ConstraintLayout.LayoutParams
                        params.height = height
                        // Reassigning layoutParams requests a new layout; changing params.height
                        // alone would not.
                        container.layoutParams = params
                    }
                }
            }
        }
    }
}
