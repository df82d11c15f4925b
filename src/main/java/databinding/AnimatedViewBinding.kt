/*
 * Minimal ViewBinding whose root is the animated view itself, so the root and the bound view are
 * one object.
 */
package databinding

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * The binding of a view that is shown while it animates; when the animation ends the view is
 * hidden (ConsentCallback case 12).
 */
class AnimatedViewBinding(@JvmField val animatedView: View) : ViewBinding {
    override fun getRoot(): View = animatedView
}
